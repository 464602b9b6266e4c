// Stand-in for androidx.emoji2's font-request metadata loader (AAR only; fonts and their
// provider are not rebuilt): loading runs on the executor set under [lock] and reports the
// provider's authority as the font's source.
package emoji

import java.util.concurrent.Executor

class EmojiLoader(private val authority: String) {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    fun load(listener: LoadListener) {
        val executor = synchronized(lock) { checkNotNull(executor) { "No loading executor" } }
        executor.execute { listener.onLoaded(authority) }
    }
}
