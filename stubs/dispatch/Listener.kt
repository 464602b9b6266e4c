// Stand-in for a library listener (shrunk) holding the callback its builder hands in.
package dispatch

class Listener(@JvmField val callback: Callback) {
    interface Callback {
        fun onError(t: Throwable)

        fun onResult(results: List<*>)
    }
}
