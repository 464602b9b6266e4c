// Stand-in for Play services' ApiFeatureRequest (served only as an AAR).
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.common.moduleinstall.internal

import android.os.Parcelable.Creator
import com.google.android.gms.common.Feature
import parcel.ParcelCreator

/**
 * Play services' ApiFeatureRequest is parcelable; this stub is not, so only its CREATOR builds it.
 */
class ApiFeatureRequest(@JvmField val features: List<Feature?>?, @JvmField val forceCallingPackageCheck: Boolean, @JvmField val callerPackage: String?, @JvmField val transferMethod: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(20) as Creator<ApiFeatureRequest> }
}
