/*
 * Decodes parcels built by safeParcel and rawParcel through each type's CREATOR, and checks field
 * mapping, nesting, default values for absent fields, and raw layouts. Fields are written out of
 * order and nested lists, objects and arrays are included, so each reader must find fields by id
 * and skip over data it has already consumed. ParcelCreator(kind) selects one of thirty decoders
 * by kind. The last test checks that newArray gives each kind the array type listed at that kind's
 * index.
 */
package parcel

import android.os.Binder
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.FacebookRequestError
import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.Feature
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.*
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.server.response.SafeParcelResponse
import com.google.android.gms.common.server.response.zan
import com.google.android.gms.common.zzr
import com.google.android.gms.internal.location.*
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    @Test
    fun polygonReadsItsNestedHoleListAndGoesOnAfterIt() {
        val polygon = PolygonOptions.CREATOR.createFromParcel(safeParcel {
            list(2, { double(2, 1.0) })
            // A field holding a list of lists of points. Reading stroke color from field 5
            // afterwards shows that the reader went past the whole nested field.
            field(3) { writeList(listOf(listOf(LatLng(5.0, 6.0), LatLng(7.0, 8.0)))) }
            int(5, 0xFF0000)
        })
        assertEquals(1.0, polygon.points!!.single()!!.latitude, 0.0)
        assertEquals(listOf(6.0, 8.0), polygon.holes.single()!!.map { it.longitude })
        assertEquals(0xFF0000, polygon.strokeColor)
        // An empty holes field decodes to an empty list, not null.
        assertTrue(PolygonOptions.CREATOR.createFromParcel(safeParcel { field(3) {} }).holes.isEmpty())
    }

    @Test
    fun rawLayoutKinds() {
        val binder = Binder()
        assertSame(binder, zzd.CREATOR.createFromParcel(rawParcel { writeStrongBinder(binder) }).binder)
        // A raw layout of three ints and then four strings, with no field ids. The assertions read
        // the second int and the first, second and fourth strings.
        val error = FacebookRequestError.CREATOR.createFromParcel(rawParcel {
            writeInt(400); writeInt(190); writeInt(460)
            writeString("OAuthException"); writeString("expired"); writeString(null); writeString("log in again")
        })
        assertEquals(190, error.L)
        assertEquals("OAuthException", error.Q)
        assertEquals("expired", error.a())
        assertEquals("log in again", error.errorUserMessage)
    }

    @Test
    fun safeParcelResponseCopiesItsRawField() {
        val response = SafeParcelResponse.CREATOR.createFromParcel(safeParcel {
            field(2) { writeInt(7); writeString("raw") }
            // A nested object whose own field 2 holds one entry, named "Root".
            obj(3) { int(1, 1); field(2) { writeInt(1); writeInt(1); writeString("Root") } }
            // Written last, yet read as versionCode, so fields are matched by id and not by
            // position.
            int(1, 2)
        })
        val copy = response.parcel!!.apply { setDataPosition(0) }
        assertEquals(7, copy.readInt())
        assertEquals("raw", copy.readString())
        assertEquals("Root", response.fieldMapping!!.entries!!.single()!!.className)
        assertEquals(2, response.versionCode)
        // An empty raw field leaves parcel null.
        assertNull(SafeParcelResponse.CREATOR.createFromParcel(safeParcel { field(2) {} }).parcel)
    }

    @Test
    fun dataHolderMapsColumnNamesToIndices() {
        // Robolectric cannot parcel a CursorWindow (its native writeToParcel crashes), so no windows here.
        val holder = DataHolder.CREATOR.createFromParcel(safeParcel {
            field(1) { writeStringArray(arrayOf("a", "b", "a")) }
            int(1000, 1)
        })
        // The duplicate "a" maps to its last index, 2, so a later column replaces an earlier one
        // with the same name.
        assertEquals(2, holder.M.getInt("a"))
        assertEquals(1, holder.M.getInt("b"))
        assertEquals(0, holder.Z.size)
        assertEquals(1, holder.versionCode)
    }

    @Test
    fun absentFieldsKeepTheirDefaults() {
        // Absent fields keep their defaults: -1 for Feature and 1 for zzei.
        assertEquals(-1L, Feature.CREATOR.createFromParcel(safeParcel { string(1, "f") }).versionCode)
        assertEquals(1, zzei.CREATOR.createFromParcel(safeParcel { string(8, "p") }).versionCode)
        val request = zzh.CREATOR.createFromParcel(safeParcel {})
        // An empty parcel leaves the shared zzh.X and zzh.Q objects in place by identity.
        assertSame(zzh.X, request.request)
        assertSame(zzh.Q, request.clients)
    }

    @Test
    fun signInOptionsKeyExtensionsByType() {
        val options = GoogleSignInOptions.CREATOR.createFromParcel(safeParcel {
            field(2) { writeInt(1); writeInt(1); writeString("email") }
            // Two extension entries that both carry type 3. The entry read for 3 has a bundle, so
            // the later entry replaces the first, whose bundle is null.
            field(9) { writeInt(2); writeInt(1); writeInt(3); writeBundle(null); writeInt(1); writeInt(3); writeBundle(Bundle()) }
            bool(6, true)
        })
        assertEquals("email", options.scopes!!.single()!!.scopeUri)
        assertNotNull(options.extensions.getValue(3).bundle)
        assertTrue(options.idTokenRequested)
    }

    @Test
    fun outOfRangeKindDecodesTheLastBranch() {
        // Kind 29, the last index in the list below, decodes to zzl.
        val result = ParcelCreator(29).createFromParcel(safeParcel { field(1) { writeInt(8) } }) as zzl
        assertNotNull(result.status)
    }

    @Test
    fun newArrayHasTheTypeOfEachBranch() {
        val types = listOf(PolygonOptions::class, GoogleSignInOptions::class, CloudMessage::class, zzd::class,
            RemoteMessage::class, Feature::class, zzr::class, AccessToken::class, AuthenticationTokenClaims::class,
            FacebookRequestError::class, Profile::class, DataHolder::class, zaaa::class, zab::class, zaw::class,
            RootTelemetryConfiguration::class, BinderWrapper::class, ConnectionTelemetryConfiguration::class,
            ModuleAvailabilityResponse::class, ModuleInstallResponse::class, ApiFeatureRequest::class, zaa::class,
            zac::class, zan::class, SafeParcelResponse::class, zzee::class, zzei::class, zzem::class, zzh::class, zzl::class)
        // The list index is the kind, so kind 0 makes PolygonOptions arrays and kind 29 makes zzl
        // arrays.
        types.forEachIndexed { kind, cls -> assertEquals(cls.java, ParcelCreator(kind).newArray(2).javaClass.componentType) }
    }
}
