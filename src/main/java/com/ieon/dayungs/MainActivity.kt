/*
 * Hosts the Flutter UI and binds one MethodChannel per entry of CHANNELS, named
 * "com.ieon.dayungs/" plus the entry and handled by a NativeCallHandler given the entry's index as
 * its kind. Three activity-result launchers get their own NativeCallHandlers with kinds 5, 6 and
 * 7. onCreate registers the custom-tab lifecycle logger with the application before the Flutter
 * activity starts. applyViewState turns the brightnessViews set into the window's brightness.
 */
package com.ieon.dayungs

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import app.customtab.CustomTabLifecycleLogger
import app.customtab.NativeCallHandler
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

// The Flutter host activity. Each channel's kind is its index in CHANNELS.
class MainActivity : FlutterFragmentActivity() {
    var contactResult: MethodChannel.Result? = null
    var phoneCarrierResult: MethodChannel.Result? = null
    var diagnosticsResult: MethodChannel.Result? = null
    val brightnessViews = mutableSetOf<Int>()
    val secureViews = mutableSetOf<Int>()
    /**
     * registerForActivityResult has to be called before the activity starts, so the launchers are
     * field initializers. Kind 5 is also the index of "secure" in CHANNELS, while 6 and 7 lie past
     * its six entries.
     */
    val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NativeCallHandler(this, 5))
    val invoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NativeCallHandler(this, 7))
    val browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NativeCallHandler(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag lives on the shared logger object, so an activity that is recreated does not
        // register the same callbacks on the application a second time.
        if (!CustomTabLifecycleLogger.callbacksRegistered) {
            application.registerActivityLifecycleCallbacks(CustomTabLifecycleLogger)
            CustomTabLifecycleLogger.callbacksRegistered = true
        }
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // For example, "share" at index 4 becomes the channel "com.ieon.dayungs/share", handled
        // with kind 4.
        CHANNELS.forEachIndexed { kind, role ->
            MethodChannel(flutterEngine.dartExecutor, "com.ieon.dayungs/$role").setMethodCallHandler(NativeCallHandler(this, kind))
        }
    }

    // Full brightness while any brightness view is enabled, the user's setting otherwise.
    fun applyViewState() {
        // The attributes are assigned back to the window because changing the copy alone does not
        // update the window.
        window.attributes = window.attributes.apply {
            screenBrightness = if (brightnessViews.isEmpty()) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else 1f
        }
    }

    companion object {
        val CHANNELS = listOf("contacts", "carrier", "facebook", "brightness", "share", "secure")
    }
}
