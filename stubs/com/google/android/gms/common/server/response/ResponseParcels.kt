// Stand-ins for Play services' server response parcelables (served only as AARs). zal (a field
// map entry) has a creator of its own that reads: String className.
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.common.server.response

import android.os.Parcel
import android.os.Parcelable.Creator
import parcel.ParcelCreator
import safeparcel.creatorOf

class SafeParcelResponse(@JvmField val versionCode: Int, @JvmField val parcel: Parcel?, @JvmField val fieldMapping: zan?) {
    companion object { @JvmField val CREATOR = ParcelCreator(24) as Creator<SafeParcelResponse> }
}

class zal(@JvmField val className: String?) {
    companion object { @JvmField val CREATOR = creatorOf { zal(it.readString()) } }
}

class zan(@JvmField val versionCode: Int, @JvmField val rootClassName: String?, @JvmField val entries: List<zal?>?) {
    companion object { @JvmField val CREATOR = ParcelCreator(23) as Creator<zan> }
}
