// Stand-in for google_maps_flutter's ground-overlay options sink (shrunk name): the setters a
// ground overlay's options take.
package e6;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface v_2 {
    void A(LatLngBounds bounds);

    void D(i3.b_2 image);

    void F(float bearing);

    void a(float zIndex);

    void d(float u, float v);

    void r(boolean clickable);

    void s(LatLng position, Float width, Float height);

    void setVisible(boolean visible);

    void t(float transparency);
}
