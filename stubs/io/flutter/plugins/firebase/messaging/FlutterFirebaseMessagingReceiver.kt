// Stand-in for the firebase_messaging plugin's receiver (a Flutter plugin, AAR only): its map of
// notification messages by id.
package io.flutter.plugins.firebase.messaging

import com.google.firebase.messaging.RemoteMessage

class FlutterFirebaseMessagingReceiver {
    companion object {
        @JvmField
        val a = HashMap<String, RemoteMessage>()
    }
}
