// Stand-in for CameraX's DeviceQuirks (shrunk name): the quirks of the device the program runs on,
// looked up by class. The device stand-in holds none until its host adds them.
package u;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public static final List<Object> quirks = new ArrayList<>();

    private b_2() {
    }

    /** The device's quirk of that class, or null. */
    public static <T> T a(Class<T> cls) {
        for (Object quirk : quirks) {
            if (cls.isInstance(quirk)) {
                return cls.cast(quirk);
            }
        }
        return null;
    }
}
