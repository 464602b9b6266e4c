// Stand-ins for the LINE SDK's parcelables (not on the reachable registry). Each Parcel constructor
// reads, in this order:
// LineAccessToken: String accessToken, long expiresInMillis, long issuedClientTimeMillis.
// LineCredential: a LineAccessToken as above, then a String list of scopes.
// LineGroup: String groupId, String groupName, String pictureUrl.
// LineProfile: String userId, String displayName, String statusMessage.
// LineApiError: int httpResponseCode, String message.
// LineFriendProfile: String userId, String displayName, String overriddenDisplayName.
// LineIdToken: String rawString, String issuer, String subject.
@file:Suppress("UNCHECKED_CAST")

package com.linecorp.linesdk

import android.os.Parcel
import android.os.Parcelable.Creator
import app.parcel.ParcelCreator
import app.parcel.TypedParcelCreator

class LineAccessToken(parcel: Parcel) {
    @JvmField val accessToken = parcel.readString()
    @JvmField val expiresInMillis = parcel.readLong()
    @JvmField val issuedClientTimeMillis = parcel.readLong()

    companion object { @JvmField val CREATOR = ParcelCreator(16) as Creator<LineAccessToken> }
}

class LineCredential(parcel: Parcel) {
    @JvmField val accessToken = LineAccessToken(parcel)
    @JvmField val scopes = parcel.createStringArrayList()

    companion object { @JvmField val CREATOR = ParcelCreator(17) as Creator<LineCredential> }
}

class LineGroup(parcel: Parcel) {
    @JvmField val groupId = parcel.readString()
    @JvmField val groupName = parcel.readString()
    @JvmField val pictureUrl = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(18) as Creator<LineGroup> }
}

class LineProfile(parcel: Parcel) {
    @JvmField val userId = parcel.readString()
    @JvmField val displayName = parcel.readString()
    @JvmField val statusMessage = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(19) as Creator<LineProfile> }
}

class LineApiError(parcel: Parcel) {
    @JvmField val httpResponseCode = parcel.readInt()
    @JvmField val message = parcel.readString()

    companion object { @JvmField val CREATOR = TypedParcelCreator(16) as Creator<LineApiError> }
}

class LineFriendProfile(parcel: Parcel) {
    @JvmField val userId = parcel.readString()
    @JvmField val displayName = parcel.readString()
    @JvmField val overriddenDisplayName = parcel.readString()

    companion object { @JvmField val CREATOR = TypedParcelCreator(17) as Creator<LineFriendProfile> }
}

class LineIdToken(parcel: Parcel) {
    @JvmField val rawString = parcel.readString()
    @JvmField val issuer = parcel.readString()
    @JvmField val subject = parcel.readString()

    companion object { @JvmField val CREATOR = TypedParcelCreator(18) as Creator<LineIdToken> }
}
