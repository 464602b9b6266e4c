// Stand-ins for the Facebook SDK's AccessToken, AuthenticationTokenClaims and Profile (not on the
// reachable registry). Each Parcel constructor reads, in this order:
// AccessToken: String token, String applicationId, String userId, long expires.
// AuthenticationTokenClaims: String jti, String iss, String aud, String nonce.
// Profile: String id, String firstName, String lastName, String name.
@file:Suppress("UNCHECKED_CAST")

package com.facebook

import android.os.Parcel
import android.os.Parcelable.Creator
import parcel.ParcelCreator

class AccessToken(parcel: Parcel) {
    @JvmField val token = parcel.readString()
    @JvmField val applicationId = parcel.readString()
    @JvmField val userId = parcel.readString()
    @JvmField val expires = parcel.readLong()

    companion object { @JvmField val CREATOR = ParcelCreator(7) as Creator<AccessToken> }
}

class AuthenticationTokenClaims(parcel: Parcel) {
    @JvmField val jti = parcel.readString()
    @JvmField val iss = parcel.readString()
    @JvmField val aud = parcel.readString()
    @JvmField val nonce = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(8) as Creator<AuthenticationTokenClaims> }
}

class Profile(parcel: Parcel) {
    @JvmField val id = parcel.readString()
    @JvmField val firstName = parcel.readString()
    @JvmField val lastName = parcel.readString()
    @JvmField val name = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(10) as Creator<Profile> }
}
