// Stand-ins for Play services' module install responses (served only as AARs).
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.common.moduleinstall

import android.os.Parcelable.Creator
import parcel.ParcelCreator

/**
 * Play services' module install responses are parcelable; these stubs are not, and only their
 * CREATOR builds them.
 */
class ModuleAvailabilityResponse(@JvmField val versionCode: Int, @JvmField val isAvailable: Boolean) {
    companion object { @JvmField val CREATOR = ParcelCreator(18) as Creator<ModuleAvailabilityResponse> }
}

class ModuleInstallResponse(@JvmField val versionCode: Int, @JvmField val prefetchedFeature: Boolean) {
    companion object { @JvmField val CREATOR = ParcelCreator(19) as Creator<ModuleInstallResponse> }
}
