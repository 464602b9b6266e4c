// Stand-ins for Play services' GoogleSignInAccount and GoogleSignInOptions (served only as AARs).
// GoogleSignInAccount has a creator of its own that reads nothing; the reader moves past its field.
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.os.Parcelable.Creator
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import parcel.ParcelCreator
import safeparcel.creatorOf

class GoogleSignInAccount {
    companion object { @JvmField val CREATOR = creatorOf { GoogleSignInAccount() } }
}

class GoogleSignInOptions(
    @JvmField val versionCode: Int, @JvmField val scopes: List<Scope?>?, @JvmField val account: Account?,
    @JvmField val forceCodeForRefreshToken: Boolean, @JvmField val serverAuthRequested: Boolean, @JvmField val idTokenRequested: Boolean,
    @JvmField val serverClientId: String?, @JvmField val hostedDomain: String?,
    @JvmField val extensions: Map<Int, GoogleSignInOptionsExtensionParcelable>, @JvmField val logSessionId: String?,
) {
    companion object { @JvmField val CREATOR = ParcelCreator(1) as Creator<GoogleSignInOptions> }
}
