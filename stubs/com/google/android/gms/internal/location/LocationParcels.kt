// Stand-ins for Play services' internal location parcelables (served only as AARs). zzeg has a
// creator of its own that reads nothing; the reader moves past its field.
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.internal.location

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.location.DeviceOrientationRequest
import parcel.ParcelCreator
import safeparcel.creatorOf

class zzee(@JvmField val statusCode: Int, @JvmField val first: IBinder?, @JvmField val second: IBinder?, @JvmField val pendingIntent: PendingIntent?, @JvmField val tag: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(25) as Creator<zzee> }
}

class zzeg {
    companion object { @JvmField val CREATOR = creatorOf { zzeg() } }
}

class zzei(
    @JvmField val versionCode: Int, @JvmField val request: zzeg?, @JvmField val first: IBinder?, @JvmField val second: IBinder?,
    @JvmField val pendingIntent: PendingIntent?, @JvmField val third: IBinder?, @JvmField val tag: String?,
) {
    companion object { @JvmField val CREATOR = ParcelCreator(26) as Creator<zzei> }
}

class zzem(@JvmField val items: List<Parcelable?>?, @JvmField val pendingIntent: PendingIntent?, @JvmField val tag: String) {
    companion object { @JvmField val CREATOR = ParcelCreator(27) as Creator<zzem> }
}

/** X and Q are the request and client list used when the parcel has none. */
class zzh(@JvmField val request: DeviceOrientationRequest, @JvmField val clients: List<ClientIdentity>, @JvmField val tag: String?) {
    companion object {
        @JvmField val X = DeviceOrientationRequest()
        @JvmField val Q: List<ClientIdentity> = emptyList()
        @JvmField val CREATOR = ParcelCreator(28) as Creator<zzh>
    }
}

class zzl(@JvmField val status: Status?) {
    companion object { @JvmField val CREATOR = ParcelCreator(29) as Creator<zzl> }
}
