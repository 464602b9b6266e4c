// Stand-in for the Pigeon error report of webview_flutter (AAR only): logs the failure.
package errors

import android.util.Log

object ErrorLog {
    fun failure(code: String, message: String, details: String) {
        Log.e("ErrorLog", "$code: $message $details")
    }
}
