// Stand-in for the Flutter plugin's error wrapping (AAR only): hands an exception to the callback.
package reporting

import android.util.Log
import callbacks.ResultCallback

object ErrorReporter {
    fun report(callback: ResultCallback, e: Exception) {
        Log.e("ErrorReporter", "Call failed", e)
        callback.fail(e)
    }
}
