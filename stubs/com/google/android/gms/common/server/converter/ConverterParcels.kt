// Stand-ins for Play services' field converters (served only as AARs). StringToIntConverter's own
// creator reads nothing; the reader moves past its field.
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.common.server.converter

import android.os.Parcelable.Creator
import parcel.ParcelCreator
import safeparcel.creatorOf

class StringToIntConverter {
    companion object { @JvmField val CREATOR = creatorOf { StringToIntConverter() } }
}

class zaa(@JvmField val versionCode: Int, @JvmField val converter: StringToIntConverter?) {
    companion object { @JvmField val CREATOR = ParcelCreator(21) as Creator<zaa> }
}

class zac(@JvmField val versionCode: Int, @JvmField val name: String?, @JvmField val value: Int) {
    companion object { @JvmField val CREATOR = ParcelCreator(22) as Creator<zac> }
}
