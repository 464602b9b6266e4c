/*
 * Robolectric tests of the SafeParcel field rules that LatLng's and CameraPosition's creators
 * share. Each test builds a parcel with SafeParcelWriter or hand-written ints, reads it through a
 * creator, and checks either the values read or that BadParcelableException is thrown.
 */
package parcel

import android.os.BadParcelableException
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The field rules every creator rests on, through the types' creators. */
@RunWith(RobolectricTestRunner::class)
class ParcelReaderRulesTest {
    @Test
    fun fieldsComeInAnyOrderAndUnknownIdsAreSkipped() {
        // Fields arrive out of id order, with an unknown id 9 among them. Tilt is never written,
        // so it reads as 0.
        val camera = CameraPosition.CREATOR.createFromParcel(safeParcel {
            float(5, 30f)
            string(9, "unknown")
            // This is a short header: the size 4 sits in the upper 16 bits and id 3 in the lower
            // bits, with no separate size int after it.
            parcel.writeInt(4 shl 16 or 3)
            parcel.writeFloat(12f)
            obj(2) { double(3, 4.0); double(2, 3.0) }
        })
        assertEquals(3.0, camera.target!!.latitude, 0.0)
        assertEquals(4.0, camera.target!!.longitude, 0.0)
        assertEquals(12f, camera.zoom)
        assertEquals(0f, camera.tilt)
        assertEquals(30f, camera.bearing)
    }

    @Test
    fun endCheckFailsWhenFieldsEndBeforeOrAfterTheDeclaredEnd() {
        // Two short double fields take 4 + 8 = 12 bytes each, so 24 is the true size. A second
        // LatLng follows to show where the reader stops.
        fun latLng(declaredSize: Int) = rawParcel {
            writeInt(declaredSize shl 16 or 20293)
            writeInt(8 shl 16 or 2); writeDouble(1.0)
            writeInt(8 shl 16 or 3); writeDouble(2.0)
            LatLng(3.0, 4.0).writeToParcel(this, 0)
        }
        val exact = latLng(24)
        assertEquals(2.0, LatLng.CREATOR.createFromParcel(exact).longitude, 0.0)
        // Reading the same parcel again yields the trailing LatLng, which shows that the first
        // read stopped exactly at its declared end.
        assertEquals(3.0, LatLng.CREATOR.createFromParcel(exact).latitude, 0.0)
        assertThrows(BadParcelableException::class.java) { LatLng.CREATOR.createFromParcel(latLng(16)) }
        assertThrows(BadParcelableException::class.java) { LatLng.CREATOR.createFromParcel(latLng(28)) }
    }

    @Test
    fun malformedHeadersAndSizesFail() {
        // Each case breaks one rule: a double field sized 12 bytes, a field with no object header,
        // and an object that declares 64 bytes but holds none.
        assertThrows(BadParcelableException::class.java) { LatLng.CREATOR.createFromParcel(safeParcel { field(2) { writeDouble(1.0); writeInt(0) } }) }
        assertThrows(BadParcelableException::class.java) { LatLng.CREATOR.createFromParcel(SafeParcelWriter().double(2, 1.0).done()) }
        assertThrows(BadParcelableException::class.java) { LatLng.CREATOR.createFromParcel(rawParcel { writeInt(64 shl 16 or 20293) }) }
    }
}
