// Stand-in for androidx.core's ViewCompat (shrunk name): its per-view map, which callers read.
package E0;

import java.util.WeakHashMap;

public final class T_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private T_2() {
    }
}
