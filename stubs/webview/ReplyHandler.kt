// Stand-in for webview_flutter's Pigeon reply lambda (a Flutter plugin, AAR only; shrunk merged
// class, the int is its case id): hands a channel reply to the callback.
package webview

import bridge.Reply
import channels.ReplyCallback

class ReplyHandler(@Suppress("UNUSED_PARAMETER") kind: Int, private val reply: Reply) : ReplyCallback {
    override fun handleReply(obj: Any?) = reply.accept(obj)
}
