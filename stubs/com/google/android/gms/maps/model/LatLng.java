// Stand-in for the Google Maps SDK's LatLng (served only as an AAR): a position in degrees.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements Parcelable {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Parcelable.Creator<LatLng> CREATOR = (Parcelable.Creator) new app.parcel.TypedParcelCreator(8);

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Written as a SafeParcel object: latitude as field 2, longitude as field 3 (short headers). */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(24 << 16 | 20293);
        parcel.writeInt(8 << 16 | 2);
        parcel.writeDouble(latitude);
        parcel.writeInt(8 << 16 | 3);
        parcel.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
