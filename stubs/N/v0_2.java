// Stand-in for CameraX's CameraXConfig.Provider (shrunk name).
package N;

public interface v0_2 {
    U_2 w();
}
