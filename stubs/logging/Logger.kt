// Stand-in for a library logger (shrunk): writes to Android's log.
package logging

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }
}
