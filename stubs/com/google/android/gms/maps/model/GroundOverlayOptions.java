// Stand-in for the Google Maps SDK's GroundOverlayOptions (served only as an AAR, with these
// shrunk field names): a plain holder of the overlay's settings.
package com.google.android.gms.maps.model;

public class GroundOverlayOptions {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final android.os.Parcelable.Creator<GroundOverlayOptions> CREATOR = (android.os.Parcelable.Creator) new app.parcel.TypedParcelCreator(7);

    /** Image. */
    public i3.b_2 H;
    /** Position. */
    public LatLng L;
    /** Width. */
    public float M;
    /** Height. */
    public float Q;
    /** Bounds. */
    public LatLngBounds X;
    /** Bearing. */
    public float Y;
    /** Z-index. */
    public float Z;
    /** Visible. */
    public boolean K0;
    /** Transparency. */
    public float L0;
    /** Anchor u. */
    public float M0;
    /** Anchor v. */
    public float N0;
    /** Clickable. */
    public boolean O0;

    public GroundOverlayOptions() {
    }
}
