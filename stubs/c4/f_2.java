// Stand-in for Crashlytics' CommonUtils (shrunk name): reads a stream as text, closes with a log on
// failure.
package c4;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class f_2 {
    private f_2() {
    }

    public static String j(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Closes c if there is one; a failure is logged with the message. */
    public static void b(Closeable c, String message) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
