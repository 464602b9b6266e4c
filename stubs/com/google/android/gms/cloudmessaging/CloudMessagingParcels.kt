// Stand-ins for Play services' CloudMessage and zzd, its messenger wrapper (served only as AARs).
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.cloudmessaging

import android.content.Intent
import android.os.IBinder
import android.os.Parcelable.Creator
import parcel.ParcelCreator

class CloudMessage(@JvmField val intent: Intent?) {
    companion object { @JvmField val CREATOR = ParcelCreator(2) as Creator<CloudMessage> }
}

class zzd(@JvmField val binder: IBinder?) {
    companion object { @JvmField val CREATOR = ParcelCreator(3) as Creator<zzd> }
}
