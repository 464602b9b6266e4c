// Stand-in for Play services' DeviceOrientationRequest (served only as an AAR), with a creator of
// its own that reads nothing; the reader moves past its field.
package com.google.android.gms.location

import safeparcel.creatorOf

class DeviceOrientationRequest {
    companion object { @JvmField val CREATOR = creatorOf { DeviceOrientationRequest() } }
}
