// Stand-in for webview_flutter's empty Pigeon callback (a Flutter plugin, AAR only; shrunk merged
// class, the int is its case id): the client does nothing with Dart's reply.
package bridge

class Reply(@Suppress("UNUSED_PARAMETER") kind: Int) {
    fun accept(result: Any?) {
    }
}
