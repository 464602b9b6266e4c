/*
 * Adapts one wrapped object to many unrelated interfaces. Each constructor decides what target
 * holds, and each method casts target to the one type it expects, so a method only works on an
 * instance built by the matching constructor and otherwise fails at the cast. The ground-overlay
 * setters share one GroundOverlayOptions and check position against bounds, so an overlay is
 * placed by only one of the two. The biometric path needs the three-argument constructor first: it
 * stores the fragment manager and puts the executor and callback on a view model, and only then
 * can authenticate supply prompt info and launch. The other methods forward to WebView provider
 * factories, an encoder, or a settings file.
 */
package app.wrapper

import android.content.Context
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_WEAK
import android.os.Build
import android.util.Log
import android.view.View

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk

import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import com.ieon.dayungs.R

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.Vector
import java.util.concurrent.Executor

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements nine interfaces at once, but the only state is target, so all behaviour comes from
 * whichever object the chosen constructor stored there.
 */
class DelegatingAdapter : e6.v_2, a5.f_2, io.flutter.plugin.editing.a_2, m1.m_2, m3.g_2, E0.u_2, v.n_2, q2.b_2, N.v0_2 {
    // Wrapped object; its type depends on the constructor used.
    @JvmField
    var target: Any? = null

    /**
     * Stores any object without a check, so callers must pass the type that the methods they later
     * call will cast to.
     */
    constructor(target: Any?) {
        this.target = target
    }

    override fun A(latLngBounds: LatLngBounds?) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        val position: LatLng? = groundOverlayOptions.L
        // The condition holds only while L, the position written by s, is still null, so this
        // method and s exclude each other.
        H2.m_2.h(
            "Position has already been set using position: $position",
            (position == null)
        )
        groundOverlayOptions.X = latLngBounds
    }

    /**
     * Works only with a target built by kind 6. Example: str "12345678901" becomes "012345678901"
     * and is passed on as EAN-13 with the same hints. Any format other than UPC-A is rejected
     * before target is read.
     */
    override fun C(
        str: String?,
        barcodeFormat: a5.a_2?,
        hints: EnumMap<*, *>?
    ): d5.b_2? {
        if (barcodeFormat !== a5.a_2.UPC_A) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got $barcodeFormat"
            )
        }
        // UPC-A is encoded as EAN-13 with a leading zero.
        return (target as h5.g_2).C("0$str", a5.a_2.EAN_13, hints)
    }

    override fun D(image: i3.b_2?) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        groundOverlayOptions.H = image
    }

    /**
     * Example: -30 gives -30 % 360 = -30, plus 360 = 330, mod 360 = 330, and 725 gives 5 + 360 =
     * 365, mod 360 = 5. The second modulo is needed because Kotlin's % keeps the sign of the
     * dividend.
     */
    override fun F(bearing: Float) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        // Normalizes the bearing into [0, 360).
        groundOverlayOptions.Y = (bearing % 360.0f + 360.0f) % 360.0f
    }

    /**
     * Needs a target from kind 1. Items are appended in call order, and Vector synchronizes each
     * addElement call.
     */
    fun addItem(item: e7.b_2?) {
        @Suppress("UNCHECKED_CAST")
        val vector: Vector<Any?> = target as Vector<Any?>
        vector.addElement(item)
    }

    /**
     * A null promptInfo throws. A null fragment manager, or one for which O() is true, only logs
     * and returns.
     */
    fun authenticate(promptInfo: D.B_2?) {
        if (promptInfo == null) {
            throw IllegalArgumentException("PromptInfo cannot be null.")
        }
        val fragmentManager: androidx.fragment.app.d0_2? = target as androidx.fragment.app.d0_2?
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        if (fragmentManager.O()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().")
            return
        }
        // Looking the fragment up by its tag lets repeated calls reuse one fragment and its view
        // model. A new fragment is created and handed to a transaction on the same manager only
        // when none is found.
        var fragment: p.n_2? = fragmentManager.C("androidx.biometric.BiometricFragment") as p.n_2?
        if (fragment == null) {
            fragment = p.n_2()
            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.f(0, fragment, "androidx.biometric.BiometricFragment", 1)
            transaction.e(true, true)
            fragmentManager.z(true)
            fragmentManager.D()
        }
        // The activity is read only after the lookup or creation steps. If it is null, nothing is
        // launched and the view model is left untouched.
        val activity: androidx.fragment.app.I_2? = fragment.h()
        if (activity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
            return
        }
        val biometricViewModel: p.u_2 = fragment.L
        biometricViewModel.c = promptInfo
        val authenticators: Int = promptInfo.b
        // No authenticators given means BIOMETRIC_WEAK.
        val allowedAuthenticators: Int = if (authenticators == 0) BIOMETRIC_WEAK else authenticators
        // Only below API 30 with exactly BIOMETRIC_STRONG allowed does d get a value; otherwise it
        // is cleared so no value remains from an earlier call on the reused view model.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && allowedAuthenticators == BIOMETRIC_STRONG) {
            biometricViewModel.d = b3.Q0_2.a()
        } else {
            biometricViewModel.d = null
        }
        // The string is stored only when v0() is true and cleared otherwise, so a reused view
        // model carries no text from an earlier call.
        if (fragment.v0()) {
            fragment.L.h = fragment.v(R.string.confirm_device_credential_password)
        } else {
            fragment.L.h = null
        }
        // When v0() holds and q(BIOMETRIC_WEAK) on the wrapper built from R0.m_2(activity, 3) is
        // non-zero, k is set and x0() runs in place of C0().
        if (fragment.v0() && androidx.appcompat.app.L_2(R0.m_2(activity, 3)).q(BIOMETRIC_WEAK) != 0) {
            fragment.L.k = true
            fragment.x0()
            return
        }
        // When m is set, C0 is not called now; instead p.m_2 is posted on H to run 600 ms later.
        if (fragment.L.m) {
            fragment.H.postDelayed(p.m_2(fragment), 600L)
            return
        }
        fragment.C0()
    }

    /**
     * A new StringWriter and encoder are created for each call, and the target's H, L, M and Q are
     * read each time. b is flushed before stringWriter is read, so anything b still holds reaches
     * the returned text.
     */
    fun toJson(obj: Any?): String {
        val stringWriter: StringWriter = StringWriter()
        try {
            val config = target as r4.d_2
            val encoder = r4.e_2(stringWriter, config.H, config.L, config.M, config.Q)
            encoder.h(obj)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
            // Ignored; the partial output is returned.
        }
        return stringWriter.toString()
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): k4.b_2? {
        // getInt throws JSONException when settings_version is missing or not a number, and that
        // exception reaches the caller as declared.
        val version: Int = json.getInt("settings_version")
        // Only version 3 selects e4.f_2(9). Any other version, such as 2 or 4, logs an error and
        // falls back to f0.a_2(8), so parsing still goes ahead.
        val transform: k4.d_2 = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            f0.a_2(8)
        } else {
            e4.f_2(9)
        }
        return transform.a(target as D1.i_2, json)
    }

    /**
     * Returns null both when the file is missing and when reading or parsing fails, so the two
     * cases differ only in what is logged.
     */
    fun loadCachedSettings(): JSONObject? {
        val isLoggable: Boolean = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        var fileInputStream: FileInputStream? = null
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        return try {
            val file: File = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            } else {
                fileInputStream = FileInputStream(file)
                // The text from c4.f_2.j must be a JSON object. Any other text makes JSONObject
                // throw, and that exception is caught below.
                JSONObject(c4.f_2.j(fileInputStream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            // Runs on every path, including when the file was missing, in which case
            // fileInputStream is still null when passed here.
            c4.f_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    override fun a(zIndex: Float) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        groundOverlayOptions.Z = zIndex
    }

    /**
     * The result argument is ignored. Target must itself be a DelegatingAdapter whose own target
     * is an m3.k_2, and that object's a.p() is called.
     */
    override fun b(result: Any?) {
        ((target as DelegatingAdapter).target as m3.k_2).a.p()
    }

    /**
     * The constructor default is 0.5, 0.5, and values are stored as given with no range check
     * here.
     */
    override fun d(x: Float, y: Float) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        groundOverlayOptions.M0 = x
        groundOverlayOptions.N0 = y
    }

    /**
     * Target must be a k6.a_2 whose get() returns a Context. Each call builds a new v2.j from the
     * version in v2.j.Q, that context and the fixed name.
     */
    override fun get(): Any? {
        val context: Context = (target as k6.a_2).get() as Context
        val version: Int = v2.j.Q
        return v2.j(version, context, "com.google.android.datatransport.events")
    }

    /**
     * Passes the interface class and the factory's raw object to d7.a_2.a and casts the result to
     * that interface. q() instead returns the factory's array directly.
     */
    override fun getStatics(): StaticsBoundaryInterface? {
        val cls: Class<StaticsBoundaryInterface> = StaticsBoundaryInterface::class.java
        val factory: WebViewProviderFactoryBoundaryInterface = target as WebViewProviderFactoryBoundaryInterface
        return d7.a_2.a(cls, factory.getStatics()) as StaticsBoundaryInterface?
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        val cls: Class<WebkitToCompatConverterBoundaryInterface> =
            WebkitToCompatConverterBoundaryInterface::class.java
        val factory: WebViewProviderFactoryBoundaryInterface =
            target as WebViewProviderFactoryBoundaryInterface
        return d7.a_2.a(cls, factory.getWebkitToCompatConverter()) as WebkitToCompatConverterBoundaryInterface?
    }

    override fun q(): Array<String>? {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun r(clickable: Boolean) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        groundOverlayOptions.O0 = clickable
    }

    /**
     * With height null, only width is stored and Q is set to -1; with both given, width and height
     * are stored as they are. In both cases width!! throws NullPointerException when width is
     * null, and X, the bounds written by A, must still be null.
     */
    override fun s(latLng: LatLng?, width: Float?, height: Float?) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        if (height == null) {
            val widthValue: Float = width!!
            H2.m_2.h(
                "Position has already been set using positionFromBounds",
                (groundOverlayOptions.X == null)
            )
            H2.m_2.a("Width must be non-negative", (widthValue >= 0.0f))
            groundOverlayOptions.L = latLng
            groundOverlayOptions.M = widthValue
            // A negative height means it is derived from the image's aspect ratio.
            groundOverlayOptions.Q = -1.0f
            return
        }
        val widthValue: Float = width!!
        H2.m_2.h(
            "Position has already been set using positionFromBounds",
            (groundOverlayOptions.X == null)
        )
        H2.m_2.a("Width must be non-negative", (widthValue >= 0.0f))
        H2.m_2.a("Height must be non-negative", (height >= 0.0f))
        groundOverlayOptions.L = latLng
        groundOverlayOptions.M = widthValue
        groundOverlayOptions.Q = height
    }

    override fun setVisible(visible: Boolean) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        groundOverlayOptions.K0 = visible
    }

    /**
     * Example: 0.0 and 1.0 meet the condition, while -0.1 and 1.01 do not. The constructor default
     * is 0.
     */
    override fun t(transparency: Float) {
        val groundOverlayOptions: GroundOverlayOptions = target as GroundOverlayOptions
        H2.m_2.a(
            "Transparency must be in the range [0..1]",
            (transparency >= 0.0f && transparency <= 1.0f)
        )
        groundOverlayOptions.L0 = transparency
    }

    override fun w(): N.U_2? {
        return target as N.U_2?
    }

    /**
     * Insets are stored only when the layout fits system windows, otherwise null is stored. H, L
     * and M are reset to -1 only when the stored value changes, so repeated equal insets leave
     * them alone, and Objects.equals accepts null on either side. The incoming insets are returned
     * unchanged in every case.
     */
    override fun y(view: View?, insets: E0.t0_2?): E0.t0_2? {
        val appBarLayout: AppBarLayout = target as AppBarLayout
        val appliedInsets: E0.t0_2? = if (appBarLayout.getFitsSystemWindows()) insets else null
        if (!Objects.equals(appBarLayout.L0, appliedInsets)) {
            appBarLayout.L0 = appliedInsets
            appBarLayout.H = -1
            appBarLayout.L = -1
            appBarLayout.M = -1
        }
        return insets
    }

    constructor(value: T2.a_2?) {
        H2.m_2.f(value)
        target = value
    }

    /**
     * Kinds not listed, such as 0 or 7, fall to the else branch and get a GroundOverlayOptions
     * that is visible, has transparency 0, anchor 0.5/0.5 and is not clickable.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> target = Vector<Any?>()
            // accessOrder true makes get and put move an entry to the end, so iteration starts
            // with the least recently used entry.
            5 -> target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            6 -> target = h5.g_2(0)
            // G4.G_2 receives this before target is assigned, so target is still null while
            // b3.w0.b runs.
            18 -> target = b3.w0.b(G4.G_2(16, this))
            22 -> target = u.b_2.a(CloseCameraDeviceOnCameraGraphCloseQuirk::class.java)
            23 -> target = u.b_2.a(ExtraCroppingQuirk::class.java)
            else -> {
                val groundOverlayOptions: GroundOverlayOptions = GroundOverlayOptions()
                groundOverlayOptions.K0 = true
                groundOverlayOptions.L0 = 0.0f
                groundOverlayOptions.M0 = 0.5f
                groundOverlayOptions.N0 = 0.5f
                groundOverlayOptions.O0 = false
                target = groundOverlayOptions
            }
        }
    }

    /**
     * Pairs with w(), which hands this object back through a nullable cast.
     */
    constructor(config: N.U_2) {
        target = config
    }

    /**
     * Activity and executor are required, while callback may be null and is stored as it is. The
     * fragment manager from activity.H() becomes the target that authenticate later reads.
     */
    constructor(activity: androidx.fragment.app.I_2?, executor: Executor?, callback: g6.h_2?) {
        if (activity == null) {
            throw IllegalArgumentException("FragmentActivity must not be null.")
        }
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val fragmentManager: androidx.fragment.app.d0_2 = activity.H()
        val biometricViewModel = androidx.appcompat.app.L_2(activity).A(p.u_2::class.java)
        target = fragmentManager
        biometricViewModel.a = executor
        biometricViewModel.b = callback
    }

    /**
     * Leaves target null. authenticate then logs and returns, w() returns null, and methods that
     * cast to a non-null type fail at the cast.
     */
    constructor()
}
