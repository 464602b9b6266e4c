// Stand-in for Crashlytics' settings v3 transform (shrunk name): settings from a v3 JSON, defaults
// for what it leaves out; expiry now plus the cache duration.
package e4;

import k4.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 implements k4.d_2 {
    /** The int is the merged class's case id. */
    public f_2(int kind) {
    }

    @Override
    public b_2 a(D1.i_2 time, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", b_2.DEFAULT_CACHE_DURATION);
        JSONObject features = json.optJSONObject("features");
        return new b_2(time.a() + cacheDuration * 1000L, json.getInt("settings_version"), cacheDuration,
                features == null || features.optBoolean("collect_reports", true));
    }
}
