package app.sdk

import F1.u_2

// The app's handle on the Facebook SDK's Custom Tab prefetch switch: one value, kept by the SDK.
object SdkSettings {
    var prefetching: Boolean
        get() = u_2.l
        set(value) {
            u_2.l = value
        }
}
