// Stand-in for CameraX's CameraXConfig (shrunk name); only handed around, so it holds nothing.
package N;

public class U_2 {
}
