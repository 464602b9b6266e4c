// Stand-in for the Google Maps SDK's BitmapDescriptor under its shrunk name: an image reference.
package i3;

public class b_2 {
}
