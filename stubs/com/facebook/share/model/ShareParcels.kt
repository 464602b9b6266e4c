// Stand-ins for the Facebook SDK's ShareStoryContent, ShareVideoContent and ShareVideo (not on the
// reachable registry). Each Parcel constructor reads, in this order:
// ShareStoryContent: String contentUrl, String attributionLink.
// ShareVideoContent: String contentUrl, String contentTitle, String contentDescription.
// ShareVideo: String localUrl.
@file:Suppress("UNCHECKED_CAST")

package com.facebook.share.model

import android.os.Parcel
import android.os.Parcelable.Creator
import app.parcel.ParcelCreator
import app.parcel.TypedParcelCreator

class ShareStoryContent(parcel: Parcel) {
    @JvmField val contentUrl = parcel.readString()
    @JvmField val attributionLink = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(0) as Creator<ShareStoryContent> }
}

class ShareVideoContent(parcel: Parcel) {
    @JvmField val contentUrl = parcel.readString()
    @JvmField val contentTitle = parcel.readString()
    @JvmField val contentDescription = parcel.readString()

    companion object { @JvmField val CREATOR = ParcelCreator(1) as Creator<ShareVideoContent> }
}

class ShareVideo(parcel: Parcel) {
    @JvmField val localUrl = parcel.readString()

    companion object { @JvmField val CREATOR = TypedParcelCreator(0) as Creator<ShareVideo> }
}
