// Stand-in for Play services' GoogleSignInOptionsExtensionParcelable (served only as an AAR; L is
// the shrunk name of the extension type), with a creator of its own that reads: int type, Bundle.
package com.google.android.gms.auth.api.signin.internal

import android.os.Bundle
import safeparcel.creatorOf

class GoogleSignInOptionsExtensionParcelable(@JvmField val L: Int, @JvmField val bundle: Bundle?) {
    companion object {
        @JvmField val CREATOR = creatorOf { GoogleSignInOptionsExtensionParcelable(it.readInt(), it.readBundle(GoogleSignInOptionsExtensionParcelable::class.java.classLoader)) }
    }
}
