// Stand-in for the LINE SDK's PKCECode (not on the reachable registry). Its Parcel constructor
// reads, in this order: String verifier, String challenge.
package com.linecorp.linesdk.internal.pkce

import android.os.Parcel
import android.os.Parcelable.Creator
import app.parcel.ParcelCreator

class PKCECode(parcel: Parcel) {
    @JvmField val verifier = parcel.readString()
    @JvmField val challenge = parcel.readString()

    /** Also what ParcelCreator builds for any type outside 0..20. */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = ParcelCreator(21) as Creator<PKCECode> }
}
