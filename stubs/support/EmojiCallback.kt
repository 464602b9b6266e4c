// Stand-in for androidx.emoji2's metadata loader callback (AAR only), handed in by the library.
package support

interface EmojiCallback {
    fun onLoaded(source: String)

    fun onFailure(t: Throwable)
}
