// Stand-ins for the Google Maps SDK's parcelable model classes (served only as an AAR; the options
// keep the shrunk field names the creators fill). Each CREATOR is the project's creator of that type.
@file:Suppress("UNCHECKED_CAST")

package com.google.android.gms.maps.model

import android.os.IBinder
import android.os.Parcelable.Creator
import android.view.View
import app.parcel.ParcelCreator
import app.parcel.TypedParcelCreator
import delegate.TileProviderDelegate
import i3.b_2

/**
 * Each class keeps only its values and one of the project's creators as CREATOR, cast unchecked;
 * StreetViewPanoramaOrientation skips the SDK's tilt check and bearing normalizing.
 */
class StreetViewPanoramaOrientation(@JvmField val tilt: Float, @JvmField val bearing: Float) {
    companion object { @JvmField val CREATOR = ParcelCreator(2) as Creator<StreetViewPanoramaOrientation> }
}

class StrokeStyle(@JvmField val width: Float, @JvmField val fromColor: Int, @JvmField val toColor: Int, @JvmField val visible: Boolean, @JvmField val stamp: StampStyle?) {
    companion object { @JvmField val CREATOR = ParcelCreator(3) as Creator<StrokeStyle> }
}

/**
 * Arguments come data first here, unlike the SDK's Tile(width, height, data).
 */
class Tile(@JvmField val data: ByteArray?, @JvmField val width: Int, @JvmField val height: Int) {
    companion object { @JvmField val CREATOR = ParcelCreator(4) as Creator<Tile> }
}

class VisibleRegion(@JvmField val nearLeft: LatLng?, @JvmField val nearRight: LatLng?, @JvmField val farLeft: LatLng?, @JvmField val farRight: LatLng?, @JvmField val bounds: LatLngBounds?) {
    companion object { @JvmField val CREATOR = ParcelCreator(5) as Creator<VisibleRegion> }
}

/** H center, L radius, M stroke width, Q stroke color, X fill color, Y z-index, Z visible, K0 clickable, L0 pattern. */
class CircleOptions {
    @JvmField var H: LatLng? = null
    @JvmField var L = 0.0
    /**
     * Starts at 0 stroke width, 0 stroke color and not visible, where the SDK starts at 10, opaque
     * black and visible.
     */
    @JvmField var M = 0f
    @JvmField var Q = 0
    @JvmField var X = 0
    @JvmField var Y = 0f
    @JvmField var Z = false
    @JvmField var K0 = false
    @JvmField var L0: List<PatternItem>? = null

    companion object { @JvmField val CREATOR = ParcelCreator(6) as Creator<CircleOptions> }
}

class FeatureStyle(@JvmField val fillColor: Int?, @JvmField val strokeColor: Int?, @JvmField val strokeWidth: Float?, @JvmField val pointRadius: Float?) {
    companion object { @JvmField val CREATOR = ParcelCreator(7) as Creator<FeatureStyle> }
}

class MapStyleOptions(@JvmField val json: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(9) as Creator<MapStyleOptions> }
}

class PatternItem(@JvmField val type: Int, @JvmField val length: Float?) {
    companion object { @JvmField val CREATOR = ParcelCreator(10) as Creator<PatternItem> }
}

class PolylineOptions(
    @JvmField val points: List<LatLng>?, @JvmField val width: Float, @JvmField val color: Int, @JvmField val zIndex: Float,
    @JvmField val visible: Boolean, @JvmField val geodesic: Boolean, @JvmField val clickable: Boolean, @JvmField val startCap: Cap?,
    @JvmField val endCap: Cap?, @JvmField val jointType: Int, @JvmField val pattern: List<PatternItem>?, @JvmField val spans: List<StyleSpan>?,
) {
    companion object { @JvmField val CREATOR = ParcelCreator(11) as Creator<PolylineOptions> }
}

class StreetViewPanoramaCamera(@JvmField val zoom: Float, @JvmField val tilt: Float, @JvmField val bearing: Float) {
    companion object { @JvmField val CREATOR = ParcelCreator(12) as Creator<StreetViewPanoramaCamera> }
}

class StreetViewPanoramaLocation(@JvmField val links: Array<StreetViewPanoramaLink>?, @JvmField val position: LatLng?, @JvmField val panoId: String?) {
    companion object { @JvmField val CREATOR = ParcelCreator(13) as Creator<StreetViewPanoramaLocation> }
}

/**
 * Target may be null and tilt and bearing are kept as given, where the SDK requires a target,
 * checks tilt within 0..90 and normalizes bearing.
 */
class CameraPosition(@JvmField val target: LatLng?, @JvmField val zoom: Float, @JvmField val tilt: Float, @JvmField val bearing: Float) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(1) as Creator<CameraPosition> }
}

class StreetViewSource(@JvmField val source: Int) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(2) as Creator<StreetViewSource> }
}

class StyleSpan(@JvmField val style: StrokeStyle?, @JvmField val segments: Double) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(3) as Creator<StyleSpan> }
}

/** H tile provider, L visible, M z-index, Q fade in, X transparency; kind is a shrunk case id, unused. */
class TileOverlayOptions(kind: Int) {
    @JvmField var H: TileProviderDelegate? = null
    /**
     * L and Q start false here, where the SDK starts visible and fading in.
     */
    @JvmField var L = false
    @JvmField var M = 0f
    @JvmField var Q = false
    @JvmField var X = 0f

    companion object { @JvmField val CREATOR = TypedParcelCreator(4) as Creator<TileOverlayOptions> }
}

class Cap(@JvmField val type: Int, @JvmField val bitmap: b_2?, @JvmField val refWidth: Float?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(5) as Creator<Cap> }
}

class FeatureLayerOptions(@JvmField val featureType: String?, @JvmField val datasetId: String?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(6) as Creator<FeatureLayerOptions> }
}

/**
 * H position, L title, M snippet, Q icon, X/Y anchor u/v, Z draggable, K0 visible, L0 flat, M0 rotation,
 * N0/O0 info window anchor u/v, P0 alpha, Q0 z-index, R0 marker type, S0 view, T0 collision behavior,
 * U0 content description; kind is a shrunk case id, unused.
 */
class MarkerOptions(kind: Int) {
    @JvmField var H: LatLng? = null
    @JvmField var L: String? = null
    @JvmField var M: String? = null
    @JvmField var Q: b_2? = null
    /**
     * Anchors and alpha start at 0 and K0 false here, where the SDK starts at anchor 0.5/1.0,
     * info-window anchor 0.5/0, alpha 1 and visible.
     */
    @JvmField var X = 0f
    @JvmField var Y = 0f
    @JvmField var Z = false
    @JvmField var K0 = false
    @JvmField var L0 = false
    @JvmField var M0 = 0f
    @JvmField var N0 = 0f
    @JvmField var O0 = 0f
    @JvmField var P0 = 0f
    @JvmField var Q0 = 0f
    @JvmField var R0 = 0
    @JvmField var S0: View? = null
    @JvmField var T0 = 0
    @JvmField var U0: String? = null

    companion object { @JvmField val CREATOR = TypedParcelCreator(9) as Creator<MarkerOptions> }
}

class PointOfInterest(@JvmField val latLng: LatLng?, @JvmField val placeId: String?, @JvmField val name: String?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(10) as Creator<PointOfInterest> }
}

class StampStyle(@JvmField val binder: IBinder?) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(11) as Creator<StampStyle> }
}

class StreetViewPanoramaLink(@JvmField val panoId: String?, @JvmField val bearing: Float) {
    companion object { @JvmField val CREATOR = TypedParcelCreator(12) as Creator<StreetViewPanoramaLink> }
}

class PolygonOptions(
    @JvmField val points: List<LatLng?>?, @JvmField val holes: List<List<LatLng>?>, @JvmField val strokeWidth: Float,
    @JvmField val strokeColor: Int, @JvmField val fillColor: Int, @JvmField val zIndex: Float, @JvmField val visible: Boolean,
    @JvmField val geodesic: Boolean, @JvmField val clickable: Boolean, @JvmField val strokeJointType: Int,
    @JvmField val strokePattern: List<PatternItem?>?,
) {
    companion object { @JvmField val CREATOR = parcel.ParcelCreator(0) as Creator<PolygonOptions> }
}
