// Stand-in for Flutter's BasicMessageChannel.Reply (Flutter's embedding is not on the reachable
// registry): receives the reply to a channel message.
package channels

fun interface ReplyCallback {
    fun handleReply(obj: Any?)
}
