/*
 * Rebuilds objects from an Android Parcel for twenty types, choosing one by the integer fixed at
 * construction, so each instance of the class serves as the Parcelable.Creator for one of those
 * types. createFromParcel maps each type number to one type. Several types use their own Parcel
 * constructor. The others are read field by field: ParcelReader.readHeader gives the end offset of
 * the object's data, and a loop reads one int header per field and dispatches on its field id. The
 * values are collected in local variables and then passed to a constructor or assigned to an
 * options object. newArray uses the same type numbering to allocate a typed array.
 */
package app.parcel

import delegate.TileProviderDelegate
import delegate.TileProviderDelegateProxy

import safeparcel.ParcelReader

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.versionedparcelable.ParcelImpl

import com.facebook.share.model.ShareVideo
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zay
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.FeatureLayerOptions
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PointOfInterest
import com.google.android.gms.maps.model.StampStyle
import com.google.android.gms.maps.model.StreetViewPanoramaLink
import com.google.android.gms.maps.model.StreetViewSource
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zak
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineFriendProfile
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineLoginResult

import parcel.BitmapDescriptorImpl

import wrapper.ObjectWrapper

// Creator shared by several parcelable types; [type] selects which one is read or allocated.
class TypedParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Reads the object for this creator's type at the parcel's current position. Any type outside
     * 0 to 19, negative values included, reaches the else branch and is read as a LineLoginResult.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> ShareVideo(parcel)
            1 -> {
                var tilt = 0.0f
                // The value returned here is the offset just past this object's data, and the loop
                // below uses it as its bound.
                val end = ParcelReader.readHeader(parcel)
                var bearing = 0.0f
                var zoom = 0.0f
                var target: LatLng? = null
                // The loop stops only when dataPosition reaches end. Every read or skip in the
                // branch must therefore move the position forward, or the loop cannot finish.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> target = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR)
                        '\u0003' -> zoom = ParcelReader.readFloat(parcel, header)
                        '\u0004' -> tilt = ParcelReader.readFloat(parcel, header)
                        '\u0005' -> bearing = ParcelReader.readFloat(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Called once per object, after the field loop, with the same end value that
                // readHeader returned. The other header-based branches follow the same order.
                ParcelReader.finishHeader(parcel, end)
                // A field that never appeared keeps its starting value, so a parcel with only
                // field 2 gives a CameraPosition with zoom, tilt and bearing all 0.0f.
                CameraPosition(target, zoom, tilt, bearing)
            }
            2 -> {
                val end = ParcelReader.readHeader(parcel)
                var source = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> source = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // If field 2 is absent, source stays 0.
                StreetViewSource(source)
            }
            3 -> {
                val end = ParcelReader.readHeader(parcel)
                var strokeStyle: StrokeStyle? = null
                var segments = 0.0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> strokeStyle = ParcelReader.readParcelable(parcel, header, StrokeStyle.CREATOR)
                        '\u0003' -> segments = ParcelReader.readDouble(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // strokeStyle is null and segments is 0.0 when their fields are absent.
                StyleSpan(strokeStyle, segments)
            }
            4 -> {
                val end = ParcelReader.readHeader(parcel)
                var providerBinder: IBinder? = null
                // fadeIn starts as true and visible as false. A parcel that omits fields 3 and 5
                // therefore yields an overlay that fades in but is not visible.
                var fadeIn = true
                var zIndex = 0.0f
                var transparency = 0.0f
                var visible = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> providerBinder = ParcelReader.readBinder(parcel, header)
                        '\u0003' -> visible = ParcelReader.readBoolean(parcel, header)
                        '\u0004' -> zIndex = ParcelReader.readFloat(parcel, header)
                        '\u0005' -> fadeIn = ParcelReader.readBoolean(parcel, header)
                        '\u0006' -> transparency = ParcelReader.readFloat(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // The options object is built with the constructor argument 0, and its fields are
                // then filled directly from the values read above.
                val options = TileOverlayOptions(0)
                options.L = true
                options.Q = true
                options.X = 0.0f
                val tileProvider: TileProviderDelegate?
                if (providerBinder == null) {
                    tileProvider = null
                } else {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process. Otherwise it returns null, and the binder is wrapped in a
                    // TileProviderDelegateProxy under the same descriptor string.
                    val localInterface = providerBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate")
                    tileProvider = if (localInterface is TileProviderDelegate) localInterface
                    else TileProviderDelegateProxy(providerBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate", 3)
                }
                // tileProvider is null only when field 2 was absent.
                options.H = tileProvider
                options.L = visible
                options.M = zIndex
                options.Q = fadeIn
                options.X = transparency
                options
            }
            5 -> {
                val end = ParcelReader.readHeader(parcel)
                var bitmapBinder: IBinder? = null
                // refWidth is a nullable Float read with readFloatObject, so a missing field 4
                // reaches Cap as null rather than 0.
                var refWidth: Float? = null
                var capType = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> capType = ParcelReader.readInt(parcel, header)
                        '\u0003' -> bitmapBinder = ParcelReader.readBinder(parcel, header)
                        '\u0004' -> refWidth = ParcelReader.readFloatObject(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // A descriptor is built only when field 3 carried a binder. Otherwise Cap gets a
                // null descriptor together with capType, which defaults to 0.
                val bitmapDescriptor: BitmapDescriptorImpl?
                if (bitmapBinder == null) {
                    bitmapDescriptor = null
                } else {
                    val bitmapWrapper = ObjectWrapper.asInterface(bitmapBinder)
                    bitmapDescriptor = BitmapDescriptorImpl(bitmapWrapper)
                }
                Cap(capType, bitmapDescriptor, refWidth)
            }
            6 -> {
                var datasetId: String? = null
                val end = ParcelReader.readHeader(parcel)
                var featureType: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> featureType = ParcelReader.readString(parcel, header)
                        '\u0002' -> datasetId = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // Field ids start at 1 in this type, unlike most others here. Both strings stay
                // null if their fields are absent.
                FeatureLayerOptions(featureType, datasetId)
            }
            7 -> {
                var location: LatLng? = null
                val end = ParcelReader.readHeader(parcel)
                var latLngBounds: LatLngBounds? = null
                var imageBinder: IBinder? = null
                var visible = false
                var clickable = false
                var width = 0.0f
                var height = 0.0f
                var bearing = 0.0f
                var zIndex = 0.0f
                var transparency = 0.0f
                var anchorU = 0.0f
                var anchorV = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> imageBinder = ParcelReader.readBinder(parcel, header)
                        '\u0003' -> location = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR)
                        '\u0004' -> width = ParcelReader.readFloat(parcel, header)
                        '\u0005' -> height = ParcelReader.readFloat(parcel, header)
                        '\u0006' -> latLngBounds = ParcelReader.readParcelable(parcel, header, LatLngBounds.CREATOR)
                        '\u0007' -> bearing = ParcelReader.readFloat(parcel, header)
                        '\b' -> zIndex = ParcelReader.readFloat(parcel, header)
                        '\t' -> visible = ParcelReader.readBoolean(parcel, header)
                        '\n' -> transparency = ParcelReader.readFloat(parcel, header)
                        '\u000b' -> anchorU = ParcelReader.readFloat(parcel, header)
                        '\u000c' -> anchorV = ParcelReader.readFloat(parcel, header)
                        '\r' -> clickable = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // The settings below on the new GroundOverlayOptions are then assigned from the
                // values read above.
                val groundOverlayOptions = GroundOverlayOptions()
                groundOverlayOptions.K0 = true
                groundOverlayOptions.L0 = 0.0f
                groundOverlayOptions.M0 = 0.5f
                groundOverlayOptions.N0 = 0.5f
                groundOverlayOptions.O0 = false
                // The image binder from field 2 is wrapped through ObjectWrapper.asInterface and
                // stored as a BitmapDescriptorImpl. Here there is no null test of its own, unlike
                // the icon in type 9.
                val imageWrapper = ObjectWrapper.asInterface(imageBinder)
                groundOverlayOptions.H = BitmapDescriptorImpl(imageWrapper)
                groundOverlayOptions.L = location
                groundOverlayOptions.M = width
                groundOverlayOptions.Q = height
                groundOverlayOptions.X = latLngBounds
                groundOverlayOptions.Y = bearing
                groundOverlayOptions.Z = zIndex
                groundOverlayOptions.K0 = visible
                groundOverlayOptions.L0 = transparency
                groundOverlayOptions.M0 = anchorU
                groundOverlayOptions.N0 = anchorV
                groundOverlayOptions.O0 = clickable
                groundOverlayOptions
            }
            8 -> {
                val end = ParcelReader.readHeader(parcel)
                var latitude = 0.0
                var longitude = 0.0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> latitude = ParcelReader.readDouble(parcel, header)
                        '\u0003' -> longitude = ParcelReader.readDouble(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                LatLng(latitude, longitude)
            }
            9 -> {
                val end = ParcelReader.readHeader(parcel)
                // These starting values are what the marker gets when a field is absent: alpha
                // 1.0f, infoWindowAnchorU 0.5f, and 0 or false for the rest.
                var alpha = 1.0f
                var infoWindowAnchorU = 0.5f
                var draggable = false
                var visible = false
                var flat = false
                var markerType = 0
                var collisionBehavior = 0
                var position: LatLng? = null
                var title: String? = null
                var snippet: String? = null
                var iconBinder: IBinder? = null
                var anchorU = 0.0f
                var anchorV = 0.0f
                var rotation = 0.0f
                var infoWindowAnchorV = 0.0f
                var zIndex = 0.0f
                var viewBinder: IBinder? = null
                var contentDescription: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Field ids run from 2 to 20 except 16. A field with id 16 has no case, so it
                    // goes to skipUnknownField.
                    when (header.toChar()) {
                        '\u0002' -> position = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR)
                        '\u0003' -> title = ParcelReader.readString(parcel, header)
                        '\u0004' -> snippet = ParcelReader.readString(parcel, header)
                        '\u0005' -> iconBinder = ParcelReader.readBinder(parcel, header)
                        '\u0006' -> anchorU = ParcelReader.readFloat(parcel, header)
                        '\u0007' -> anchorV = ParcelReader.readFloat(parcel, header)
                        '\b' -> draggable = ParcelReader.readBoolean(parcel, header)
                        '\t' -> visible = ParcelReader.readBoolean(parcel, header)
                        '\n' -> flat = ParcelReader.readBoolean(parcel, header)
                        '\u000b' -> rotation = ParcelReader.readFloat(parcel, header)
                        '\u000c' -> infoWindowAnchorU = ParcelReader.readFloat(parcel, header)
                        '\r' -> infoWindowAnchorV = ParcelReader.readFloat(parcel, header)
                        '\u000e' -> alpha = ParcelReader.readFloat(parcel, header)
                        '\u000f' -> zIndex = ParcelReader.readFloat(parcel, header)
                        '\u0011' -> markerType = ParcelReader.readInt(parcel, header)
                        '\u0012' -> viewBinder = ParcelReader.readBinder(parcel, header)
                        '\u0013' -> collisionBehavior = ParcelReader.readInt(parcel, header)
                        '\u0014' -> contentDescription = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // The marker is built with the constructor argument 0. The assignments after the
                // presets below replace every preset with a value from the parcel or its default.
                val markerOptions = MarkerOptions(0)
                markerOptions.X = 0.5f
                markerOptions.Y = 1.0f
                markerOptions.K0 = true
                markerOptions.L0 = false
                markerOptions.M0 = 0.0f
                markerOptions.N0 = 0.5f
                markerOptions.O0 = 0.0f
                markerOptions.P0 = 1.0f
                markerOptions.R0 = 0
                markerOptions.H = position
                markerOptions.L = title
                markerOptions.M = snippet
                // The icon is wrapped only when field 5 carried a binder, so Q stays null for a
                // parcel without one.
                if (iconBinder == null) {
                    markerOptions.Q = null
                } else {
                    val iconWrapper = ObjectWrapper.asInterface(iconBinder)
                    markerOptions.Q = BitmapDescriptorImpl(iconWrapper)
                }
                markerOptions.X = anchorU
                markerOptions.Y = anchorV
                markerOptions.Z = draggable
                markerOptions.K0 = visible
                markerOptions.L0 = flat
                markerOptions.M0 = rotation
                markerOptions.N0 = infoWindowAnchorU
                markerOptions.O0 = infoWindowAnchorV
                markerOptions.P0 = alpha
                markerOptions.Q0 = zIndex
                markerOptions.T0 = collisionBehavior
                markerOptions.R0 = markerType
                // The view binder goes through ObjectWrapper.asInterface, and S0 is set only when
                // the wrapper is non-null. In that case the wrapped object is unwrapped and cast
                // to View?, and a non-View object there would throw a ClassCastException.
                val viewWrapper = ObjectWrapper.asInterface(viewBinder)
                markerOptions.S0 = if (viewWrapper == null) null else ObjectWrapper.unwrap(viewWrapper) as View?
                markerOptions.U0 = contentDescription
                markerOptions
            }
            10 -> {
                val end = ParcelReader.readHeader(parcel)
                var placeId: String? = null
                var name: String? = null
                var latLng: LatLng? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> latLng = ParcelReader.readParcelable(parcel, header, LatLng.CREATOR)
                        '\u0003' -> placeId = ParcelReader.readString(parcel, header)
                        '\u0004' -> name = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                PointOfInterest(latLng, placeId, name)
            }
            11 -> {
                val end = ParcelReader.readHeader(parcel)
                var iBinder: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> iBinder = ParcelReader.readBinder(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                StampStyle(iBinder)
            }
            12 -> {
                val end = ParcelReader.readHeader(parcel)
                var bearing = 0.0f
                var panoId: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0002' -> panoId = ParcelReader.readString(parcel, header)
                        '\u0003' -> bearing = ParcelReader.readFloat(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                StreetViewPanoramaLink(panoId, bearing)
            }
            // ParcelImpl reads its own data from the parcel, with no header loop here.
            13 -> ParcelImpl(parcel)
            14 -> {
                val end = ParcelReader.readHeader(parcel)
                var token: String? = null
                var scopes: ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> scopes = ParcelReader.readList(parcel, header)
                        '\u0002' -> token = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // The constructor takes the token from field 2 first and then the list from field
                // 1. Either may be null if its field is absent.
                zag(token, scopes)
            }
            15 -> {
                val end = ParcelReader.readHeader(parcel)
                var accountResponse: zay? = null
                var connectionResult: ConnectionResult? = null
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> version = ParcelReader.readInt(parcel, header)
                        '\u0002' -> connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR)
                        '\u0003' -> accountResponse = ParcelReader.readParcelable(parcel, header, zay.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                // version defaults to 0, and both parcelable values stay null when their fields
                // are missing.
                zak(version, connectionResult, accountResponse)
            }
            // Types 16 to 19 and the else branch use each class's own Parcel constructor, which
            // reads from the current position.
            16 -> LineApiError(parcel)
            17 -> LineFriendProfile(parcel)
            18 -> LineIdToken(parcel)
            19 -> LineAuthenticationConfig(parcel)
            else -> LineLoginResult(parcel)
        }
    }

    /**
     * The cast is unchecked for the compiler. At run time it holds because each typed array, such
     * as a LatLng array, is a subtype of an Object array on the JVM.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // This branch must use the same numbering as createFromParcel, so that the array for a
        // type holds the objects that type number reads. Values outside 0 to 19 map to
        // LineLoginResult in both methods.
        return when(type) {
            0 -> arrayOfNulls<ShareVideo>(size)
            1 -> arrayOfNulls<CameraPosition>(size)
            2 -> arrayOfNulls<StreetViewSource>(size)
            3 -> arrayOfNulls<StyleSpan>(size)
            4 -> arrayOfNulls<TileOverlayOptions> (size)
            5 -> arrayOfNulls<Cap>(size)
            6 -> arrayOfNulls<FeatureLayerOptions>(size)
            7 -> arrayOfNulls<GroundOverlayOptions>(size)
            // For example, type 8 with size 3 returns a LatLng array of length 3 with every slot
            // null. A negative size makes the allocation throw NegativeArraySizeException.
            8 -> arrayOfNulls<LatLng>(size)
            9 -> arrayOfNulls<MarkerOptions>(size)
            10 -> arrayOfNulls<PointOfInterest>(size)
            11 -> arrayOfNulls<StampStyle>(size)
            12 -> arrayOfNulls<StreetViewPanoramaLink>(size)
            13 -> arrayOfNulls<ParcelImpl>(size)
            14 -> arrayOfNulls<zag>(size)
            15 -> arrayOfNulls<zak>(size)
            16 -> arrayOfNulls<LineApiError>(size)
            17 -> arrayOfNulls<LineFriendProfile>(size)
            18 -> arrayOfNulls<LineIdToken>(size)
            19 -> arrayOfNulls<LineAuthenticationConfig>(size)
            else -> arrayOfNulls<LineLoginResult>(size)
        } as Array<Any?>
    }



}
