// Stand-in for androidx.emoji2's loader callback wrapper (AAR only): passes the outcome on to the
// callback and then shuts the loading executor down.
package emoji

import java.util.concurrent.ThreadPoolExecutor
import support.EmojiCallback

class LoadListener(private val callback: EmojiCallback, private val executor: ThreadPoolExecutor) {
    fun onLoaded(source: String) {
        try {
            callback.onLoaded(source)
        } finally {
            executor.shutdown()
        }
    }
}
