// Stand-in for the Facebook SDK's native-app login handler (not on the reachable registry; shrunk
// member names): [i] would exchange a login code at the Graph API, a server the stand-in does not
// have, so it leaves the values as they are; [o] finishes with the values and [n] with an error
// (type, message, code); [outcome] keeps the finish.
package com.facebook.login

import android.os.Bundle

open class NativeAppLoginMethodHandler {
    @JvmField
    var outcome: Any? = null

    open fun i(request: LoginClient.Request, values: Bundle) {
    }

    fun o(request: LoginClient.Request, values: Bundle) {
        outcome = values
    }

    fun n(request: LoginClient.Request, errorType: String?, errorMessage: String?, errorCode: String?) {
        outcome = listOf(errorType, errorMessage, errorCode)
    }
}
