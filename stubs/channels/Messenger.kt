// Stand-in for Flutter's BinaryMessenger (Flutter's engine is not on the reachable registry): a
// message sent on a channel goes to the handler registered under the channel's name, within the
// process; with no handler the reply is null, as when nothing listens on the Dart side.
package channels

class Messenger {
    private val handlers = HashMap<String, (Any?, ReplyCallback) -> Unit>()

    @Synchronized
    fun setMessageHandler(channel: String, handler: (message: Any?, reply: ReplyCallback) -> Unit) {
        handlers[channel] = handler
    }

    fun send(channel: String, message: Any?, callback: ReplyCallback) {
        val handler = synchronized(this) { handlers[channel] }
        if (handler == null) callback.handleReply(null) else handler(message, callback)
    }
}
