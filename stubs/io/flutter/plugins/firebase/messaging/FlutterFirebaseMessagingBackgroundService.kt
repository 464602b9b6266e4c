// Stand-in for the firebase_messaging plugin's background service (a Flutter plugin, AAR only;
// Dart's background isolate is not rebuilt): [d] queues an intent for background processing with
// its priority flag.
package io.flutter.plugins.firebase.messaging

import android.content.Context
import android.content.Intent

class FlutterFirebaseMessagingBackgroundService {
    companion object {
        @JvmField
        val queue = ArrayList<Pair<Intent, Boolean>>()

        @JvmStatic
        fun d(context: Context, intent: Intent, highPriority: Boolean) {
            synchronized(queue) { queue.add(intent to highPriority) }
        }
    }
}
