// Stand-in for firebase_messaging's remote-message live data (a Flutter plugin, AAR only): keeps
// the messages posted to it for its listeners. Java, for the static field the caller assigns.
package holders;

import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;

public class Holder {
    public static Holder instance;

    public final List<RemoteMessage> messages = new ArrayList<>();

    public synchronized void post(RemoteMessage message) {
        messages.add(message);
    }
}
