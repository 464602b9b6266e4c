// Stand-in for androidx.versionedparcelable's ParcelImpl (served only as an AAR): the parcelable
// carrier of a versioned parcelable. Its Parcel constructor reads: a Bundle, the carried values.
package androidx.versionedparcelable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable.Creator
import app.parcel.TypedParcelCreator

class ParcelImpl(parcel: Parcel) {
    @JvmField val values: Bundle? = parcel.readBundle(ParcelImpl::class.java.classLoader)

    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(13) as Creator<ParcelImpl> }
}
