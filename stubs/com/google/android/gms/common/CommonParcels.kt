// Stand-ins for Play services' ConnectionResult, Feature and zzr (served only as AARs).
// ConnectionResult's own creator reads none of the field's bytes; the reader moves past them.
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.common

import android.os.Parcelable.Creator
import parcel.ParcelCreator
import safeparcel.creatorOf

class ConnectionResult {
    companion object { @JvmField val CREATOR = creatorOf { ConnectionResult() } }
}

class Feature(@JvmField val name: String?, @JvmField val version: Int, @JvmField val versionCode: Long, @JvmField val visible: Boolean) {
    companion object { @JvmField val CREATOR = ParcelCreator(5) as Creator<Feature> }
}

class zzr(@JvmField val versionCode: Int, @JvmField val version: Int, @JvmField val targetSdkVersion: Long, @JvmField val name: String?, @JvmField val visible: Boolean) {
    companion object { @JvmField val CREATOR = ParcelCreator(6) as Creator<zzr> }
}
