/*
 * Exercises DelegatingAdapter, whose constructor argument selects what it wraps: an integer kind
 * builds its own target, while an activity, file, clock, factory, view or other object is wrapped
 * and then driven through the adapter's methods. Each test builds a fresh adapter, calls the
 * methods for one kind, and then inspects the wrapped target or the framework state it changed.
 * The affected state includes the ground overlay options, fragments and their models, logs, and
 * settings files. The biometric and app bar tests depend on Robolectric's main looper, SDK level
 * and system services, and restore any static state they change.
 */
package app.wrapper

import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk
import androidx.fragment.app.I_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.EAN13Writer
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.EnumMap
import java.util.concurrent.Executor
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DelegatingAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Runs each task on the calling thread, so anything the prompt hands to this executor finishes
     * before authenticate returns.
     */
    private val executor = Executor { it.run() }
    private val callback = g6.h_2()
    /**
     * The fragment tag that fragment() looks up, and that an authenticate call refused after
     * onSaveInstanceState must leave unused.
     */
    private val tag = "androidx.biometric.BiometricFragment"

    /**
     * Kind 0 wraps GroundOverlayOptions; every ground overlay test reads the options back through
     * this cast.
     */
    private fun options(adapter: DelegatingAdapter) =
        adapter.target as com.google.android.gms.maps.model.GroundOverlayOptions

    /**
     * True when any message logged under tag contains text as a substring.
     */
    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { text in it.msg }

    @Test
    fun groundOverlaySink() {
        val sink = DelegatingAdapter(0)
        val o = options(sink)
        // A fresh kind 0 target starts with these five values before any setter runs.
        assertEquals(listOf(true, 0f, 0.5f, 0.5f, false), listOf(o.K0, o.L0, o.M0, o.N0, o.O0))
        val position = LatLng(1.0, 2.0)
        val image = i3.b_2()
        // Passing null as the last argument stores -1 in o.Q, as the assertion below shows.
        sink.s(position, 10f, null)
        sink.D(image)
        sink.F(-30f)
        sink.a(2f)
        sink.d(0.25f, 0.75f)
        sink.r(true)
        sink.setVisible(false)
        sink.t(0.5f)
        // F(-30f) is read back as 330, so a negative input is wrapped into the 0 to 360 range: -30
        // + 360 = 330.
        assertEquals(listOf(position, 10f, -1f, image, 330f, 2f, 0.25f, 0.75f, true, false, 0.5f),
            listOf(o.L, o.M, o.Q, o.H, o.Y, o.Z, o.M0, o.N0, o.O0, o.K0, o.L0))
    }

    @Test
    fun groundOverlayRefusalsAndBounds() {
        val byBounds = DelegatingAdapter(0)
        val bounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(1.0, 1.0))
        // Bounds and a position exclude each other. Once A stores bounds, s throws
        // IllegalStateException whether or not the last argument is given, and s followed by A
        // throws the same way.
        byBounds.A(bounds)
        assertSame(bounds, options(byBounds).X)
        assertThrows(IllegalStateException::class.java) { byBounds.s(LatLng(0.0, 0.0), 1f, null) }
        assertThrows(IllegalStateException::class.java) { byBounds.s(LatLng(0.0, 0.0), 1f, 1f) }
        val byPosition = DelegatingAdapter(0)
        // With both sizes given, the second size (4) lands in o.Q instead of the -1 that a null
        // produces.
        byPosition.s(LatLng(0.0, 0.0), 3f, 4f)
        assertEquals(4f, options(byPosition).Q)
        assertThrows(IllegalStateException::class.java) { byPosition.A(bounds) }
        val sink = DelegatingAdapter(0)
        // A negative first size, a negative second size, and a t value outside 0..1 (1.5 or -0.1)
        // are each refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { sink.s(null, -1f, null) }
        assertThrows(IllegalArgumentException::class.java) { sink.s(null, -1f, 1f) }
        assertThrows(IllegalArgumentException::class.java) { sink.s(null, 1f, -1f) }
        assertThrows(IllegalArgumentException::class.java) { sink.t(1.5f) }
        assertThrows(IllegalArgumentException::class.java) { sink.t(-0.1f) }
        // The rejected calls store nothing, so the position stays null.
        assertNull(options(sink).L)
    }

    @Test
    fun upcAWriter() {
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.MARGIN] = 2
        // Kind 6 encodes an 11-digit UPC-A string the same way EAN-13 encodes it with a leading
        // zero. The writer computes the check digit, and MARGIN is passed through in both calls.
        val matrix = DelegatingAdapter(6).C("01234567890", a5.a_2.UPC_A, hints)!!.matrix
        assertEquals(EAN13Writer().encode("001234567890", BarcodeFormat.EAN_13, 0, 0, hints), matrix)
        // Any format other than UPC_A is refused by name, before the contents are checked.
        val e = assertThrows(IllegalArgumentException::class.java) { DelegatingAdapter(6).C("1", a5.a_2.EAN_13, null) }
        assertEquals("Can only encode UPC-A, but got EAN_13", e.message)
    }

    @Test
    fun itemHolders() {
        // Kind 1 wraps a list that addItem appends to.
        val items = DelegatingAdapter(1)
        val item = e7.b_2()
        items.addItem(item)
        assertEquals(listOf(item), items.target)
        @Suppress("UNCHECKED_CAST")
        val map = DelegatingAdapter(5).target as MutableMap<String, Int>
        map["a"] = 1
        map["b"] = 2
        // Reading "a" moves it behind "b", so the key order becomes b, a rather than the insertion
        // order a, b.
        map["a"]
        assertEquals(listOf("b", "a"), map.keys.toList())
    }

    /**
     * setup() drives the activity through create, start and resume, so fragment transactions can
     * commit right away.
     */
    private fun activity() = Robolectric.buildActivity(I_2::class.java).setup()

    /**
     * Casts whatever is found under tag to p.n_2; a missing fragment fails the cast.
     */
    private fun fragment(activity: I_2) = activity.H().C(tag) as p.n_2

    @Test
    fun biometricPromptShows() {
        val activity = activity().get()
        val prompt = DelegatingAdapter(activity, executor, callback)
        val info = D.B_2(15)
        prompt.authenticate(info)
        val fragment = fragment(activity)
        val model = fragment.L
        // The first authenticate passes the executor, the callback and the info through to the
        // fragment's model, and leaves the two trailing fields null.
        assertEquals(listOf(executor, callback, info, null, null), listOf(model.a, model.b, model.c, model.d, model.h))
        assertTrue(model.promptShowing)
        prompt.authenticate(D.B_2(0))
        // A second authenticate reuses the fragment already under tag and adds no new one.
        assertSame(fragment, fragment(activity))
    }

    @Test
    fun biometricRefusalsAndBranches() {
        // A null info is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { DelegatingAdapter(activity().get(), executor, callback).authenticate(null) }
        // With a null host, authenticate logs an error and returns without throwing.
        DelegatingAdapter(null as Any?).authenticate(D.B_2(15))
        assertTrue(logged("BiometricPromptCompat", "Client fragment manager was null"))
        val saved = activity()
        // Once the state is saved, authenticate only logs, and no fragment is added under tag.
        saved.saveInstanceState(Bundle())
        DelegatingAdapter(saved.get(), executor, callback).authenticate(D.B_2(15))
        assertTrue(logged("BiometricPromptCompat", "after onSaveInstanceState"))
        assertNull(saved.get().H().C(tag))

        // The prompt waits 600 ms when the model says so.
        val activity = activity().get()
        val prompt = DelegatingAdapter(activity, executor, callback)
        prompt.authenticate(D.B_2(15))
        val model = fragment(activity).L
        // Puts the model into the state that triggers the delayed show.
        model.promptShowing = false
        model.m = true
        prompt.authenticate(D.B_2(15))
        // Idling 599 ms and then 1 ms more pins the delay to exactly 600 ms: the prompt is not yet
        // shown after the first wait, and is shown after the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599))
        assertFalse(model.promptShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(model.promptShowing)

        val sdk = Build.VERSION.SDK_INT
        // Forces SDK level 28. The finally block restores the real level, so later tests see it
        // even if an assertion here fails.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            prompt.authenticate(D.B_2(15))
            assertNotNull(model.d)
            // The fragment manages the credential button; the device cannot authenticate: credential screen.
            Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
            prompt.authenticate(D.B_2(32768 or 15))
            assertNull(model.d)
            assertEquals("Use password", model.h)
            assertTrue(model.k)
            // The credential screen is started as an activity with this action.
            assertEquals("android.app.action.CONFIRM_DEVICE_CREDENTIAL", shadowOf(activity).nextStartedActivity.action)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun toJson() {
        val value = mapOf("name" to "x", "n" to 1.5, "list" to listOf(1, "y", true), "nested" to mapOf("none" to null))
        // Map entries keep their insertion order, the list mixes number, string and boolean, and a
        // null value is written as JSON null.
        assertEquals("""{"name":"x","n":1.5,"list":[1,"y",true],"nested":{"none":null}}""",
            DelegatingAdapter(r4.d_2()).toJson(value))
    }

    private val clock = object : D1.i_2() {
        // Returns a fixed 1 000, which the settings tests use as the current time in milliseconds.
        override fun a() = 1_000L
    }

    @Test
    fun settings() {
        val json = """{"settings_version":3,"cache_duration":60,"features":{"collect_reports":false}}"""
        val settings = DelegatingAdapter(clock).parseSettings(JSONObject(json))!!
        // expiresAtMillis = 1 000 + 60 s × 1 000 = 61 000, so cache_duration is read in seconds
        // and added to a().
        assertEquals(listOf(3, 60, 61_000L, false),
            listOf(settings.settingsVersion, settings.cacheDuration, settings.expiresAtMillis, settings.collectReports))
        val file = File(context.filesDir, "settings.json")
        file.writeText(json)
        // loadCachedSettings reads the file back as a JSONObject, and does not need a clock.
        assertEquals(60, DelegatingAdapter(file).loadCachedSettings()!!.getInt("cache_duration"))
    }

    @Test
    fun settingsBranches() {
        val other = DelegatingAdapter(clock).parseSettings(JSONObject("""{"settings_version":2,"cache_duration":60}"""))!!
        // For a settings_version other than 3, the parser ignores cache_duration, uses 3600, and
        // logs the version.
        assertEquals(3600, other.cacheDuration)
        assertTrue(logged("FirebaseCrashlytics", "settings version 2"))
        // Without settings_version, parsing throws JSONException instead of returning null.
        assertThrows(JSONException::class.java) { DelegatingAdapter(clock).parseSettings(JSONObject("{}")) }
        val file = File(context.filesDir, "absent.json")
        // A missing file and unparseable text both give null; only the parse failure is asserted
        // to be logged.
        assertNull(DelegatingAdapter(file).loadCachedSettings())
        file.writeText("not json")
        assertNull(DelegatingAdapter(file).loadCachedSettings())
        assertTrue(logged("FirebaseCrashlytics", "Failed to fetch cached settings"))
    }

    @Test
    fun webViewFactory() {
        val statics = InvocationHandler { _, _, _ -> null }
        val converter = InvocationHandler { _, _, _ -> null }
        val factory = object : WebViewProviderFactoryBoundaryInterface {
            override fun getStatics() = statics
            override fun getWebkitToCompatConverter() = converter
            override fun getSupportedFeatures() = arrayOf("VISUAL_STATE_CALLBACK")
        }
        val adapter = DelegatingAdapter(factory)
        // getStatics and getWebkitToCompatConverter return proxies that forward to the factory's
        // own handlers, so each proxy's handler is the very same object.
        assertSame(statics, Proxy.getInvocationHandler(adapter.getStatics()))
        assertSame(converter, Proxy.getInvocationHandler(adapter.getWebkitToCompatConverter()))
        // q() returns the factory's supported feature names unchanged.
        assertArrayEquals(arrayOf("VISUAL_STATE_CALLBACK"), adapter.q())
    }

    /**
     * Three values on the bar that the insets callback resets to -1.
     */
    private fun ranges(bar: AppBarLayout) = listOf(bar.H, bar.L, bar.M)

    @Test
    fun appBarInsets() {
        val bar = AppBarLayout(context)
        bar.fitsSystemWindows = true
        bar.H = 5
        val insets = E0.t0_2()
        // With fitsSystemWindows on and new insets, y stores the insets on the bar, resets all
        // three values to -1, and returns the insets unchanged.
        assertSame(insets, DelegatingAdapter(bar).y(bar, insets))
        assertSame(insets, bar.L0)
        assertEquals(listOf(-1, -1, -1), ranges(bar))
    }

    @Test
    fun appBarInsetsBranches() {
        val bar = AppBarLayout(context)
        bar.fitsSystemWindows = true
        val insets = E0.t0_2()
        DelegatingAdapter(bar).y(bar, insets)
        bar.H = 5
        // Sending the same insets again counts as no change, so the 5 set in between survives.
        DelegatingAdapter(bar).y(bar, insets)
        assertEquals(listOf(5, -1, -1), ranges(bar))
        bar.fitsSystemWindows = false
        // With fitsSystemWindows off, the stored insets become null. That counts as a change, so
        // all three values are reset again.
        assertSame(insets, DelegatingAdapter(bar).y(bar, insets))
        assertNull(bar.L0)
        assertEquals(listOf(-1, -1, -1), ranges(bar))
    }

    @Test
    fun eventsDatabase() {
        // The supplied lambda gives the context, and get() builds an open helper from it.
        val helper = DelegatingAdapter(k6.a_2 { context }).get() as v2.j
        assertEquals("com.google.android.datatransport.events", helper.databaseName)
        assertEquals(v2.j.Q, helper.readableDatabase.version)
        // Closes the database that readableDatabase opened.
        helper.close()
    }

    @Test
    fun rest() {
        val provider = DelegatingAdapter(18).target as k6.a_2
        // Kind 18 wraps a provider that returns the same instance on every get.
        assertSame(provider.get(), provider.get())
        val close = CloseCameraDeviceOnCameraGraphCloseQuirk()
        val crop = ExtraCroppingQuirk()
        // Adds to a list shared across tests; the finally block clears it again.
        u.b_2.quirks.addAll(listOf(crop, close))
        try {
            // Kinds 22 and 23 each pick the quirk of their own class, whatever order the list
            // holds them in.
            assertSame(close, DelegatingAdapter(22).target)
            assertSame(crop, DelegatingAdapter(23).target)
        } finally {
            u.b_2.quirks.clear()
        }
        val source = m3.k_2()
        // An adapter wrapping an adapter forwards b to the inner one, which completes source.a.
        DelegatingAdapter(DelegatingAdapter(source)).b("done")
        assertTrue(source.a.complete)
        val config = N.U_2()
        assertSame(config, DelegatingAdapter(config).w())
        // The T2.a_2 constructor refuses null with NullPointerException.
        assertThrows(NullPointerException::class.java) { DelegatingAdapter(null as T2.a_2?) }
    }
}
