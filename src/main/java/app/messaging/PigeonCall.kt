package app.messaging

import channels.Codec
import channels.Messenger
import channels.ReplyCallback

/**
 * A message to the Dart side on the channel [name]: [send] encodes it with [codec], sends it
 * through [messenger] and passes the decoded reply on. The task queue only matters to handlers
 * of incoming messages, so it is not kept.
 */
class PigeonCall(
    private val messenger: Messenger,
    private val name: String,
    private val codec: Codec,
    @Suppress("UNUSED_PARAMETER") taskQueue: Any?
) {
    fun send(message: Any?, reply: ReplyCallback) {
        messenger.send(name, codec.encode(message)) { reply.handleReply(codec.decode(it)) }
    }
}
