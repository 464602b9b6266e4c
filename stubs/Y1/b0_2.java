// Stand-in for the Facebook SDK's shrunk utility that builds dialog URLs.
package Y1;

import android.net.Uri;
import android.os.Bundle;

public final class b0_2 {
    private b0_2() {
    }

    /** https://authority/path with each entry of params as a query parameter. */
    @SuppressWarnings("deprecation")
    public static Uri b(String authority, String path, Bundle params) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) builder.appendQueryParameter(key, value.toString());
        }
        return builder.build();
    }
}
