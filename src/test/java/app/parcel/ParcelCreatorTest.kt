/*
 * Checks ParcelCreator, whose integer type picks a Parcelable class to decode and to make arrays
 * of. Parcels are written with the safeParcel builder as numbered fields, some nested through obj
 * and list, then read back through each class's CREATOR. The tests pin down which fields feed
 * which properties, that absent or empty fields stay null or zero, and that an out-of-range type
 * decodes the last branch.
 */
package app.parcel

import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.maps.model.*
import com.google.android.gms.signin.internal.zaa
import com.google.android.gms.signin.internal.zai
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineGroup
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.internal.pkce.PKCECode
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcel.rawParcel
import parcel.safeParcel

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    @Test
    fun polylineDecodesItsNestedListsAndCaps() {
        val line = PolylineOptions.CREATOR.createFromParcel(safeParcel {
            // The first point sets fields 2 and 3, and the second only field 2. The expected
            // longitudes 2.0 and 0.0 show that a missing field is read as zero.
            list(2, { double(2, 1.0); double(3, 2.0) }, { double(2, 3.0) })
            float(3, 4f)
            bool(7, true)
            // Only field 9 carries a cap (type 2); nothing is written to field 10, so endCap stays
            // null.
            obj(9) { int(2, 2) }
            // The second pattern item has no field 3, so its length decodes as null rather than 0.
            list(12, { int(2, 1); float(3, 10f) }, { int(2, 2) })
            // A span holds a style (width 5, an empty stamp whose binder stays null) plus field 3
            // read as segments, 2.5.
            list(13, { obj(2) { float(2, 5f); obj(6) {} }; double(3, 2.5) })
        })
        assertEquals(listOf(2.0, 0.0), line.points!!.map { it.longitude })
        assertEquals(4f, line.width)
        assertTrue(line.geodesic)
        assertEquals(2, line.startCap!!.type)
        assertNull(line.endCap)
        assertEquals(listOf(10f, null), line.pattern!!.map { it.length })
        val span = line.spans!!.single()
        assertEquals(5f, span.style!!.width)
        assertNull(span.style!!.stamp!!.binder)
        assertEquals(2.5, span.segments, 0.0)
    }

    @Test
    fun nullableFieldsStayNullWhenAbsentOrEmpty() {
        // Field 3 is written with no content and field 5 is never written; both strokeColor and
        // strokeWidth come back null.
        val style = FeatureStyle.CREATOR.createFromParcel(safeParcel { int(1, 7); field(3) {}; float(4, 2f) })
        assertEquals(7, style.fillColor)
        assertNull(style.strokeColor)
        assertNull(style.strokeWidth)
        assertEquals(2f, style.pointRadius)
    }

    @Test
    fun streetViewLinksComeAsTheirOwnArrayType() {
        val location = StreetViewPanoramaLocation.CREATOR.createFromParcel(safeParcel {
            // The links arrive as StreetViewPanoramaLink items. The second omits field 3, which is
            // why only links[0]'s bearing is checked.
            list(2, { string(2, "a"); float(3, 90f) }, { string(2, "b") })
            string(4, "pano")
        })
        assertEquals(listOf("a", "b"), location.links!!.map { it.panoId })
        assertEquals(90f, location.links!![0].bearing)
        assertEquals("pano", location.panoId)
    }

    @Test
    fun outOfRangeTypeDecodesTheLastBranch() {
        // -3 lies outside 0 to 21, so it falls through to the last branch, PKCECode at index 21.
        assertTrue(ParcelCreator(-3).createFromParcel(rawParcel {}) is PKCECode)
    }

    @Test
    fun newArrayHasTheTypeOfEachBranch() {
        val types = listOf(ShareStoryContent::class, ShareVideoContent::class, StreetViewPanoramaOrientation::class,
            StrokeStyle::class, Tile::class, VisibleRegion::class, CircleOptions::class, FeatureStyle::class, LatLngBounds::class,
            MapStyleOptions::class, PatternItem::class, PolylineOptions::class, StreetViewPanoramaCamera::class,
            StreetViewPanoramaLocation::class, zaa::class, zai::class, LineAccessToken::class, LineCredential::class,
            LineGroup::class, LineProfile::class, LineAuthenticationParams::class, PKCECode::class)
        // The list order is the type order, so newArray(2) for type n must have the class at
        // position n as its component type.
        types.forEachIndexed { type, cls -> assertEquals(cls.java, ParcelCreator(type).newArray(2).javaClass.componentType) }
    }
}
