/*
 * Checks TypedParcelCreator, whose integer type picks one of 21 Parcelable classes, the same way:
 * parcels built with safeParcel are read through each CREATOR. Binder fields are covered too: an
 * ObjectWrapper is unwrapped back to its object. A binder carrying a local tile-provider interface
 * is used directly, and any other binder is wrapped in TileProviderDelegateProxy. Images are
 * wrapped in BitmapDescriptorImpl. Fields that are never written must keep their class defaults,
 * and an out-of-range type decodes the last branch.
 */
package app.parcel

import android.os.Binder
import android.view.View
import androidx.versionedparcelable.ParcelImpl
import com.facebook.share.model.ShareVideo
import com.google.android.gms.maps.model.*
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zak
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineFriendProfile
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.auth.LineAuthenticationConfig
import com.linecorp.linesdk.auth.LineLoginResult
import delegate.TileProviderDelegate
import delegate.TileProviderDelegateProxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parcel.BitmapDescriptorImpl
import parcel.rawParcel
import parcel.safeParcel
import wrapper.ObjectWrapper

@RunWith(RobolectricTestRunner::class)
class TypedParcelCreatorTest {
    @Test
    fun markerKeepsItsDefaultsAndUnwrapsItsView() {
        val view = View(RuntimeEnvironment.getApplication())
        // Only fields 2, 3, 16, 18 and 19 are written. The asserted 1.0f, 0.5f, 0f, null and 0 are
        // therefore the defaults of fields left out of the parcel.
        val marker = MarkerOptions.CREATOR.createFromParcel(safeParcel {
            obj(2) { double(2, 1.0); double(3, 2.0) }
            string(3, "title")
            int(16, 7)
            // The view travels as an ObjectWrapper binder and must come back as the same View
            // instance, not as a copy.
            field(18) { writeStrongBinder(ObjectWrapper(view)) }
            int(19, 2)
        })
        assertEquals(2.0, marker.H!!.longitude, 0.0)
        assertEquals("title", marker.L)
        assertEquals(1.0f, marker.P0)
        assertEquals(0.5f, marker.N0)
        assertEquals(0f, marker.Y)
        assertNull(marker.Q)
        assertSame(view, marker.S0)
        assertEquals(2, marker.T0)
        assertEquals(0, marker.R0)
    }

    @Test
    fun tileOverlayUsesALocalProviderAndWrapsAnyOtherBinder() {
        val descriptor = "com.google.android.gms.maps.model.internal.ITileProviderDelegate"
        // attachInterface under the delegate's descriptor lets queryLocalInterface return this
        // object, so decoding keeps it as is instead of proxying.
        val local = object : Binder(), TileProviderDelegate {
            init { attachInterface(this, descriptor) }
            override fun asBinder() = this
        }
        val options = TileOverlayOptions.CREATOR.createFromParcel(safeParcel { field(2) { writeStrongBinder(local) }; bool(3, true) })
        assertSame(local, options.H)
        assertTrue(options.L)
        // Field 5 is absent in this parcel, yet the property reads true. In the second parcel,
        // writing false to field 5 turns it off.
        assertTrue(options.Q)
        val other = Binder()
        val proxied = TileOverlayOptions.CREATOR.createFromParcel(safeParcel { field(2) { writeStrongBinder(other) }; bool(5, false) })
        // A plain Binder has no local interface, so it is wrapped in the proxy, which hands back
        // the same binder.
        assertSame(other, (proxied.H as TileProviderDelegateProxy).asBinder())
        assertFalse(proxied.Q)
    }

    @Test
    fun imagesAreWrappedInDescriptors() {
        val image = Any()
        // The image binder becomes a BitmapDescriptorImpl wrapping the same object. refWidth,
        // never written, stays null.
        val cap = Cap.CREATOR.createFromParcel(safeParcel { int(2, 3); field(3) { writeStrongBinder(ObjectWrapper(image)) } })
        assertEquals(3, cap.type)
        assertSame(image, ObjectWrapper.unwrap((cap.bitmap as BitmapDescriptorImpl).wrapper!!))
        assertNull(cap.refWidth)
        val ground = GroundOverlayOptions.CREATOR.createFromParcel(safeParcel {
            // Field 6 holds two nested objects, whose second gives the northeast corner. No image
            // field is written, so the descriptor wraps null.
            obj(6) { obj(2) { double(2, 1.0) }; obj(3) { double(2, 2.0) } }
            float(11, 0.25f)
        })
        assertNull((ground.H as BitmapDescriptorImpl).wrapper)
        assertEquals(2.0, ground.X.northeast.latitude, 0.0)
        assertEquals(0.25f, ground.M0)
        assertEquals(0f, ground.N0)
        assertFalse(ground.K0)
    }

    @Test
    fun grantedScopesAndTheOutOfRangeFallback() {
        // Field 1 is a string list, read back in order as the scopes.
        val granted = zag.CREATOR.createFromParcel(safeParcel { field(1) { writeStringList(listOf("email", "openid")) }; string(2, "token") })
        assertEquals(listOf("email", "openid"), granted.scopes)
        assertEquals("token", granted.token)
        // 99 is past the last index, 20, so it decodes LineLoginResult, the last branch.
        assertTrue(TypedParcelCreator(99).createFromParcel(rawParcel {}) is LineLoginResult)
    }

    @Test
    fun newArrayHasTheTypeOfEachBranch() {
        val types = listOf(ShareVideo::class, CameraPosition::class, StreetViewSource::class, StyleSpan::class,
            TileOverlayOptions::class, Cap::class, FeatureLayerOptions::class, GroundOverlayOptions::class, LatLng::class,
            MarkerOptions::class, PointOfInterest::class, StampStyle::class, StreetViewPanoramaLink::class, ParcelImpl::class,
            zag::class, zak::class, LineApiError::class, LineFriendProfile::class, LineIdToken::class,
            LineAuthenticationConfig::class, LineLoginResult::class)
        // Position n in the list must match the component type of the array that
        // TypedParcelCreator(n).newArray(2) returns.
        types.forEachIndexed { type, cls -> assertEquals(cls.java, TypedParcelCreator(type).newArray(2).javaClass.componentType) }
    }
}
