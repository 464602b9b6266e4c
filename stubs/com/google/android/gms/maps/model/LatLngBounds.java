// Stand-in for the Google Maps SDK's LatLngBounds (served only as an AAR): two corners.
package com.google.android.gms.maps.model;

public class LatLngBounds {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final android.os.Parcelable.Creator<LatLngBounds> CREATOR = (android.os.Parcelable.Creator) new app.parcel.ParcelCreator(8);

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
