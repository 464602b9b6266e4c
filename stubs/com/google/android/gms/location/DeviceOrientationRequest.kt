// Stand-in for Play services' DeviceOrientationRequest (served only as an AAR), with a creator of
// its own that reads: long samplingPeriodUs.
package com.google.android.gms.location

import safeparcel.creatorOf

class DeviceOrientationRequest(@JvmField val samplingPeriodUs: Long) {
    companion object { @JvmField val CREATOR = creatorOf { DeviceOrientationRequest(it.readLong()) } }
}
