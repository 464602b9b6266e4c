// Stand-ins for Play services' common.internal parcelables (served only as AARs).
// BinderWrapper's Parcel constructor reads: a strong binder. Own creators: ClientIdentity reads int
// uid, String packageName; zay (ResolveAccountResponse) reads nothing (the reader skips its field).
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.common.internal

import android.accounts.Account
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable.Creator
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import parcel.ParcelCreator
import safeparcel.creatorOf

/**
 * Unlike Play services' BinderWrapper, this stub is not Parcelable, so it can only be read from a
 * parcel and never written back.
 */
class BinderWrapper(parcel: Parcel) {
    @JvmField val binder: IBinder? = parcel.readStrongBinder()

    companion object { @JvmField val CREATOR = ParcelCreator(16) as Creator<BinderWrapper> }
}

class ClientIdentity(@JvmField val uid: Int, @JvmField val packageName: String?) {
    companion object { @JvmField val CREATOR = creatorOf { ClientIdentity(it.readInt(), it.readString()) } }
}

/**
 * Play services' RootTelemetryConfiguration reads these values through getters; this stub exposes
 * them as bare public fields instead.
 */
class RootTelemetryConfiguration(
    @JvmField val versionCode: Int, @JvmField val methodInvocationTelemetryEnabled: Boolean,
    @JvmField val methodTimingTelemetryEnabled: Boolean, @JvmField val batchPeriodMillis: Int, @JvmField val maxMethodInvocationsInBatch: Int,
) {
    companion object { @JvmField val CREATOR = ParcelCreator(15) as Creator<RootTelemetryConfiguration> }
}

class ConnectionTelemetryConfiguration(
    @JvmField val root: RootTelemetryConfiguration?, @JvmField val methodInvocationTelemetryEnabled: Boolean,
    @JvmField val methodTimingTelemetryEnabled: Boolean, @JvmField val methodInvocationMethodKeyAllowlist: IntArray?,
    @JvmField val maxMethodInvocationsLogged: Int, @JvmField val methodInvocationMethodKeyDisallowlist: IntArray?,
) {
    companion object { @JvmField val CREATOR = ParcelCreator(17) as Creator<ConnectionTelemetryConfiguration> }
}

class zaaa(@JvmField val versionCode: Int, @JvmField val buttonSize: Int, @JvmField val colorScheme: Int, @JvmField val scopes: Array<Scope?>?) {
    companion object { @JvmField val CREATOR = ParcelCreator(12) as Creator<zaaa> }
}

class zab(@JvmField val versionCode: Int, @JvmField val requestPriority: Int, @JvmField val timeMillis: Long, @JvmField val logSource: String?, @JvmField val failoverToDirectUploadEnabled: Boolean) {
    companion object { @JvmField val CREATOR = ParcelCreator(13) as Creator<zab> }
}

class zaw(@JvmField val versionCode: Int, @JvmField val account: Account?, @JvmField val iconTint: Int, @JvmField val signInAccount: GoogleSignInAccount?) {
    companion object { @JvmField val CREATOR = ParcelCreator(14) as Creator<zaw> }
}

class zay {
    companion object { @JvmField val CREATOR = creatorOf { zay() } }
}
