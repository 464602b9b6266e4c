// Stand-in for the firebase_messaging plugin's message store (a Flutter plugin, AAR only): keeps
// the messages dispatched to it.
package platform

import com.google.firebase.messaging.RemoteMessage

class Messaging private constructor() {
    @JvmField
    val stored = ArrayList<RemoteMessage>()

    @Synchronized
    fun dispatch(message: RemoteMessage) {
        stored.add(message)
    }

    companion object {
        private val instance = Messaging()

        @JvmStatic
        fun instance() = instance
    }
}
