// Stand-in for the Facebook SDK's custom-tab login handler (not on the reachable registry; shrunk
// member names): [i] would exchange a login code at the Graph API, a server the stand-in does not
// have, so it leaves the values as they are; [n] finishes the login and keeps its outcome, the
// values or the error.
package com.facebook.login

import android.os.Bundle
import platform.ApiException

open class CustomTabLoginMethodHandler {
    @JvmField
    var outcome: Any? = null

    open fun i(request: LoginClient.Request, values: Bundle) {
    }

    fun n(request: LoginClient.Request, values: Bundle?, error: ApiException?) {
        outcome = values ?: error
    }
}
