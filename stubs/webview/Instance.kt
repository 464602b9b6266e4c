// Stand-in for webview_flutter's WebViewClient proxy (a Flutter plugin, AAR only): the client, its
// Pigeon API and the API's registrar with instance manager, messenger and codec.
package webview

import channels.Codec
import channels.Messenger

class Instance(@JvmField val api: Api) {
    class Api(@JvmField val registrar: Registrar)

    class Registrar(@JvmField val instanceManager: Any?, @JvmField val messenger: Any?) {
        private val codec = Codec()

        fun codec() = codec
    }
}
