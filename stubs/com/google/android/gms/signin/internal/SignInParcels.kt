// Stand-ins for Play services' sign-in internal parcelables (served only as AARs).
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.signin.internal

import android.content.Intent
import android.os.Parcelable.Creator
import app.parcel.ParcelCreator
import app.parcel.TypedParcelCreator
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zaw
import com.google.android.gms.common.internal.zay

/**
 * Each class keeps only its constructor values and one of the project's creators as CREATOR, cast
 * unchecked.
 */
class zaa(@JvmField val versionCode: Int, @JvmField val resultCode: Int, @JvmField val intent: Intent?) {
    companion object { @JvmField val CREATOR = ParcelCreator(14) as Creator<zaa> }
}

class zai(@JvmField val versionCode: Int, @JvmField val request: zaw?) {
    companion object { @JvmField val CREATOR = ParcelCreator(15) as Creator<zai> }
}

class zag(@JvmField val token: String?, @JvmField val scopes: List<String>?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(14) as Creator<zag> }
}

class zak(@JvmField val versionCode: Int, @JvmField val connectionResult: ConnectionResult?, @JvmField val response: zay?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(15) as Creator<zak> }
}
