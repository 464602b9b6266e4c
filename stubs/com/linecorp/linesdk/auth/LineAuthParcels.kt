// Stand-ins for the LINE SDK's login parcelables (not on the reachable registry). Each Parcel
// constructor reads, in this order:
// LineAuthenticationParams: a String list of scopes, String nonce.
// LineAuthenticationConfig: String channelId, String apiServerBaseUri.
// LineLoginResult: String responseCode, String nonce.
@file:Suppress("UNCHECKED_CAST")

package com.linecorp.linesdk.auth

import android.os.Parcel
import android.os.Parcelable.Creator
import app.parcel.ParcelCreator
import app.parcel.TypedParcelCreator

class LineAuthenticationParams(parcel: Parcel) {
    @JvmField val scopes = parcel.createStringArrayList()
    @JvmField val nonce = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(20) as Creator<LineAuthenticationParams> }
}

class LineAuthenticationConfig(parcel: Parcel) {
    @JvmField val channelId = parcel.readString()
    @JvmField val apiServerBaseUri = parcel.readString()

    companion object { @JvmField val CREATOR = TypedParcelCreator(19) as Creator<LineAuthenticationConfig> }
}

/** Also what TypedParcelCreator builds for any type outside 0..19. */
class LineLoginResult(parcel: Parcel) {
    @JvmField val responseCode = parcel.readString()
    @JvmField val nonce = parcel.readString()

    companion object { @JvmField val CREATOR = TypedParcelCreator(20) as Creator<LineLoginResult> }
}
