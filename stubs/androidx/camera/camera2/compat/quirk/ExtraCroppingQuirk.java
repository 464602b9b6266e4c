// Stand-in for CameraX's ExtraCroppingQuirk (AAR only): a device quirk, known by its class.
package androidx.camera.camera2.compat.quirk;

public class ExtraCroppingQuirk {
}
