// Stand-in for Crashlytics' default settings transform (shrunk name): the default settings,
// whatever the JSON holds.
package f0;

import k4.b_2;
import org.json.JSONObject;

public class a_2 implements k4.d_2 {
    /** The int is the merged class's case id. */
    public a_2(int kind) {
    }

    @Override
    public b_2 a(D1.i_2 time, JSONObject json) {
        return new b_2(time.a() + b_2.DEFAULT_CACHE_DURATION * 1000L, b_2.DEFAULT_VERSION,
                b_2.DEFAULT_CACHE_DURATION, true);
    }
}
