// Stand-in for Crashlytics' SettingsJsonTransform (shrunk name): builds settings from their JSON.
package k4;

import org.json.JSONException;
import org.json.JSONObject;

public interface d_2 {
    b_2 a(D1.i_2 time, JSONObject json) throws JSONException;
}
