/*
 * Checks MainActivity's method channels as Dart would call them. Each call is sent through the
 * Flutter engine's dart executor on "com.ieon.dayungs/<role>", and its reply is captured in a
 * Reply. setUp resets the process-wide lifecycle logger and sets u_2.l. It then builds a resumed
 * activity and makes unresolved intents throw, so "no app installed" cases arise simply by not
 * installing a package. Replies that wait on another activity stay PENDING until answer() delivers
 * a result for the activity started last. The install helpers register the packages and intent
 * filters that let those launches resolve.
 */
package com.ieon.dayungs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.WindowManager.LayoutParams
import android.webkit.CookieManager
import app.customtab.CustomTabLifecycleLogger
import F1.j
import F1.u_2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import java.io.File

// Tests play Dart's part: each call goes through the engine's messenger to MainActivity's channels.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // What Dart receives: the success value, "error:<code>", "notImplemented", or PENDING.
    class Reply : MethodChannel.Result {
        /**
         * Remains PENDING until one of the three callbacks runs, which shows whether a call
         * replied at once or is still waiting.
         */
        var answer: Any? = PENDING
        override fun success(result: Any?) { answer = result }
        /**
         * Records errorMessage, not errorCode, so assertions such as "error:BUSY" match the
         * message text.
         */
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answer = "error:$errorMessage" }
        override fun notImplemented() { answer = "notImplemented" }
    }

    // The device's contacts provider: two phone rows for any query.
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the projection, selection and sort order, and returns the same two-row cursor
         * for every URI.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Phone.NUMBER)).apply { addRow(arrayOf("0912345678")); addRow(arrayOf("0987654321")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    // A device where starting an activity for a result fails even though the intent resolved.
    @Implements(Activity::class)
    class FailingLaunch : ShadowActivity() {
        @Implementation
        fun startActivityForResult(intent: Intent, requestCode: Int): Unit = throw ActivityNotFoundException()
    }

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The logger is process-wide while each test has a new application.
        CustomTabLifecycleLogger.run {
            callbacksRegistered = false; loggingEnabled = false; noPrefetchRequested = false
            prefetchingBeforeLogin = null; prefetchingBeforeDiagnostics = null; sdkBrowserPackage = null
            stats.clear(); activityNames.clear()
        }
        // Set before each test, so tests can see prepare clear it and finishLogin set it again.
        u_2.l = true
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Starting an activity that no installed component resolves now throws
        // ActivityNotFoundException. The CONTACT_PICK_FAILED and UNAVAILABLE replies come from
        // this.
        shadowOf(activity.application).checkActivities(true)
    }

    /**
     * Returns right away with the Reply. Calls that launch another activity leave it PENDING until
     * answer() runs.
     */
    private fun call(role: String, method: String, vararg args: Pair<String, Any?>) = Reply().also {
        activity.flutterEngine.dartExecutor.send("com.ieon.dayungs/$role", MethodCall(method, mapOf(*args)), it)
    }

    private fun install(pkg: String, filter: IntentFilter? = null) {
        // Every installed package reports version "1.0"; the diagnostics read this back as
        // sdkBrowserVersion.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = pkg; versionName = "1.0" })
        // Without a filter, the package is installed but has no launchable activity.
        if (filter != null) addActivity(ComponentName(pkg, "$pkg.Main"), filter)
    }

    private fun addActivity(component: ComponentName, filter: IntentFilter) =
        shadowOf(activity.packageManager).run { addActivityIfNotPresent(component); addIntentFilterForActivity(component, filter) }

    /**
     * A browser that resolves https VIEW intents, whose package the custom tab targets.
     */
    private fun installBrowser() = install("com.android.chrome", IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
    })

    /**
     * Resolves the PICK intent with a content URI that pickPhone starts.
     */
    private fun installContacts() = install("com.android.contacts.app", IntentFilter(Intent.ACTION_PICK).apply {
        addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content")
    })

    // Answers the activity last started for a result.
    private fun answer(resultCode: Int, data: Intent? = null) =
        shadowOf(activity).run { receiveResult(nextStartedActivity, resultCode, data) }

    @Test
    fun pickPhoneRepliesFirstNumberAndNullOnCancel() {
        // Registers Contacts under the authority of the picked data URI, so the activity's query
        // reaches it.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        installContacts()
        val pick = call("contacts", "pickPhone")
        assertEquals(PENDING, pick.answer)
        // A second pick while one is pending is refused at once with BUSY.
        assertEquals("error:BUSY", call("contacts", "pickPhone").answer)
        answer(Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/1")))
        // A picked URI is answered with the first row's number.
        assertEquals("0912345678", pick.answer)
        val cancelled = call("contacts", "pickPhone")
        answer(Activity.RESULT_CANCELED)
        // A cancelled pick, and an OK result without data, both reply null.
        assertEquals(null, cancelled.answer)
        val noUri = call("contacts", "pickPhone")
        answer(Activity.RESULT_OK, Intent())
        assertEquals(null, noUri.answer)
        // Unknown methods on the channel reply notImplemented.
        assertEquals("notImplemented", call("contacts", "pick").answer)
    }

    @Test
    fun pickPhoneLaunchFailureDoesNotBlockLaterPicks() {
        // No contacts app is installed, so the launch throws and the reply is an error. The
        // pending pick is cleared, as the next call stays PENDING instead of BUSY.
        assertEquals("error:CONTACT_PICK_FAILED", call("contacts", "pickPhone").answer)
        installContacts()
        assertEquals(PENDING, call("contacts", "pickPhone").answer)
    }

    @Test
    fun requestCarrierRepliesCarrierFromInvoiceApp() {
        val url = "cloudinvoice://request_phone_carrier?callback=dayungs"
        // Before any app handles the cloudinvoice scheme, the request replies UNAVAILABLE.
        assertEquals("error:UNAVAILABLE", call("carrier", "requestCarrier", "url" to url).answer)
        install("com.cloudmobile.einvoice", IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("cloudinvoice") })
        val carrier = call("carrier", "requestCarrier", "url" to url)
        assertEquals("error:BUSY", call("carrier", "requestCarrier", "url" to url).answer)
        answer(Activity.RESULT_OK, Intent().setData(Uri.parse("dayungs://carrier?phone_carrier=/AB12C3D")))
        // The carrier comes from the phone_carrier query parameter of the returned URI.
        assertEquals("/AB12C3D", carrier.answer)
        val cancelled = call("carrier", "requestCarrier", "url" to url)
        answer(Activity.RESULT_CANCELED, Intent().setData(Uri.parse("dayungs://carrier?phone_carrier=/AB12C3D")))
        // A cancelled result replies null even when it carries a carrier.
        assertEquals(null, cancelled.answer)
        // The first URL has the right host but the wrong scheme, the second the right scheme but
        // the wrong host; both are INVALID_REQUEST.
        for (wrong in listOf("https://request_phone_carrier", "cloudinvoice://other")) {
            assertEquals("error:INVALID_REQUEST", call("carrier", "requestCarrier", "url" to wrong).answer)
        }
    }

    @Test
    fun prepareForcesPrefetchOffUntilFinishLogin() {
        val prepare = call("facebook", "prepare")
        // prepare replies null, clears u_2.l, and sets a zh_TW locale cookie for the mobile host.
        assertEquals(null, prepare.answer)
        assertFalse(u_2.l)
        assertTrue(CookieManager.getInstance().getCookie("https://m.facebook.com").contains("locale=zh_TW"))
        call("facebook", "prepare")
        // One finishLogin sets u_2.l again, even after two prepare calls.
        call("facebook", "finishLogin")
        assertTrue(u_2.l)
        // While diagnosing (other than nativeNoPrefetch) prepare leaves prefetching as it is.
        call("facebook", "diagnosticsStart", "mode" to "native")
        call("facebook", "prepare")
        assertTrue(u_2.l)
    }

    /**
     * Starts the custom tab activity with the given action, provider and browser package in its
     * extras, and returns the URL it opened. The activity must launch that browser and keep the
     * redirect_uri.
     */
    private fun openTab(action: String, provider: String?): Uri {
        val params = Bundle().apply { putString("redirect_uri", "fbconnect://success") }
        val intent = Intent(activity, FacebookCustomTabActivity::class.java).putExtra(j.H, action)
            .putExtra(j.L, params).putExtra(j.M, "com.android.chrome").putExtra(j.X, provider)
        val tab = Robolectric.buildActivity(FacebookCustomTabActivity::class.java, intent).create().get()
        val opened = shadowOf(tab).nextStartedActivity
        assertEquals("com.android.chrome", opened.`package`)
        assertEquals("fbconnect://success", opened.data!!.getQueryParameter("redirect_uri"))
        return opened.data!!
    }

    @Test
    fun customTabOpensOauthDialogInTraditionalChineseTouchLayout() {
        installBrowser()
        // OAuth with no provider or with "facebook" adds locale zh_TW and display touch.
        for (provider in listOf(null, "facebook")) {
            val url = openTab("oauth", provider)
            assertEquals("zh_TW", url.getQueryParameter("locale"))
            assertEquals("touch", url.getQueryParameter("display"))
        }
        // Another provider gets no locale, and a share action gets no display.
        assertEquals(null, openTab("oauth", "instagram").getQueryParameter("locale"))
        assertEquals(null, openTab("share", null).getQueryParameter("display"))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun diagnosticsRecordTheCustomTabHandoff() {
        val start = call("facebook", "diagnosticsStart", "mode" to "nativeNoPrefetch").answer as Map<String, String>
        // prefetchOriginal is true from setUp's u_2.l, and prefetchAtStart is false because
        // nativeNoPrefetch turns prefetching off.
        assertEquals("true", start["prefetchOriginal"])
        assertEquals("false", start["prefetchAtStart"])
        assertEquals("未觀察到", start["sdkBrowserPackage"])
        assertEquals("未安裝或無法查詢", start["facebookVersion"])
        // No browser package has been recorded yet, so the browser check is skipped.
        assertEquals("skipped", call("facebook", "diagnosticsBrowser").answer)
        installBrowser()
        // Opening a tab records the browser package that diagnosticsBrowser then uses.
        openTab("oauth", null)
        val browser = call("facebook", "diagnosticsBrowser")
        assertEquals("error:BUSY", call("facebook", "diagnosticsBrowser").answer)
        // The check opens the login URL with the zh_TW locale in the recorded browser and waits
        // for its result.
        assertEquals("https://www.facebook.com/login/?locale=zh_TW", shadowOf(activity).peekNextStartedActivity().dataString)
        answer(Activity.RESULT_CANCELED)
        // Any result, even a cancel, replies "returned".
        assertEquals("returned", browser.answer)
        val finish = call("facebook", "diagnosticsFinish").answer as Map<String, String>
        assertEquals("FacebookCustomTabActivity", finish["activities"])
        assertEquals("com.android.chrome", finish["sdkBrowserPackage"])
        assertEquals("1.0", finish["sdkBrowserVersion"])
        // The remaining values describe the handoff captured when openTab ran, so prefetching was
        // still off then.
        assertEquals("false", finish["prefetchAtHandoff"])
        assertEquals("nativeNoPrefetch", finish["comparisonSourceMode"])
        assertEquals("zh_TW", finish["constructedLocale"])
        assertEquals("touch", finish["constructedDisplay"])
        assertEquals("m.facebook.com", finish["constructedHost"])
        assertEquals("/v18.0/dialog/oauth", finish["constructedPath"])
        // diagnosticsFinish sets u_2.l again.
        assertTrue(u_2.l)
    }

    @Test
    @Config(shadows = [FailingLaunch::class])
    fun diagnosticsBrowserRepliesUnavailableWhenTheLaunchFails() {
        installBrowser()
        // Records a browser package directly, so the check tries a launch that FailingLaunch makes
        // fail.
        CustomTabLifecycleLogger.sdkBrowserPackage = "com.android.chrome"
        // Replying twice shows that a failed launch does not leave the check BUSY.
        repeat(2) { assertEquals("unavailable", call("facebook", "diagnosticsBrowser").answer) }
    }

    @Test
    fun brightnessIsFullWhileAnyViewIsEnabled() {
        // Brightness is tracked per id. It stays at 1 while id 2 is still enabled after id 1 turns
        // off.
        call("brightness", "setEnabled", "id" to 1, "enabled" to true)
        call("brightness", "setEnabled", "id" to 2, "enabled" to true)
        call("brightness", "setEnabled", "id" to 1, "enabled" to false)
        assertEquals(1f, activity.window.attributes.screenBrightness)
        call("brightness", "setEnabled", "id" to 2, "enabled" to false)
        // Once every id is off, the window override returns to BRIGHTNESS_OVERRIDE_NONE.
        assertEquals(LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.window.attributes.screenBrightness)
        // A call without "enabled" is refused with INVALID_ARGUMENT.
        assertEquals("error:INVALID_ARGUMENT", call("brightness", "setEnabled", "id" to 1).answer)
    }

    @Test
    fun secureFlagIsSetWhileAnySecureViewIsShown() {
        call("secure", "setSecure", "id" to 1, "enabled" to true)
        call("secure", "setSecure", "id" to 2, "enabled" to true)
        call("secure", "setSecure", "id" to 1, "enabled" to false)
        // FLAG_SECURE stays set while any id is still on, and is cleared when the last one turns
        // off.
        assertTrue(activity.window.attributes.flags and LayoutParams.FLAG_SECURE != 0)
        call("secure", "setSecure", "id" to 2, "enabled" to false)
        assertEquals(0, activity.window.attributes.flags and LayoutParams.FLAG_SECURE)
        // A call without "id" is refused with INVALID_ARGUMENT.
        assertEquals("error:INVALID_ARGUMENT", call("secure", "setSecure", "enabled" to true).answer)
    }

    /**
     * Maps a shared content URI back to its file, because its path matches the path under the
     * cache directory.
     */
    private fun sharedFile(uri: Uri) = File(activity.cacheDir, uri.path!!.removePrefix("/"))

    @Test
    fun shareImageSendsContentUriToLine() {
        val old = File(activity.cacheDir, "news_share/old.png").apply { parentFile!!.mkdirs(); writeText("x") }
        // A file two days old in the share folder is deleted when a new image is shared.
        old.setLastModified(System.currentTimeMillis() - 2 * 86_400_000L)
        // Lets ACTION_CHOOSER resolve now that unresolved intents throw.
        addActivity(ComponentName("android", "com.android.internal.app.ChooserActivity"),
            IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        assertEquals(null, call("share", "shareImage", "bytes" to byteArrayOf(1, 2), "target" to "line").answer)
        assertFalse(old.exists())
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.ieon.dayungs.news_share", uri.authority)
        assertEquals(uri, send.clipData!!.getItemAt(0).uri)
        // The URI is also put in clipData and granted read permission, so the receiving app can
        // open it.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(listOf<Byte>(1, 2), sharedFile(uri).readBytes().toList())
    }

    @Test
    fun shareImageUsesTheFacebookAppOnly() {
        val png = byteArrayOf(1, 2)
        // Without the app installed, the facebook target replies APP_UNAVAILABLE and does not fall
        // back to a chooser.
        assertEquals("error:APP_UNAVAILABLE", call("share", "shareImage", "bytes" to png, "target" to "facebook").answer)
        install("com.facebook.katana", IntentFilter(Intent.ACTION_SEND_MULTIPLE).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        assertEquals(null, call("share", "shareImage", "bytes" to png, "target" to "facebook").answer)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals("com.facebook.katana", sent.`package`)
        // This target sends directly to the app's package, with the stream as a one-element list.
        val uri = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.single()
        assertEquals(listOf<Byte>(1, 2), sharedFile(uri).readBytes().toList())
        // Empty bytes and unknown targets are both refused with INVALID_ARGUMENT.
        assertEquals("error:INVALID_ARGUMENT", call("share", "shareImage", "bytes" to ByteArray(0), "target" to "line").answer)
        assertEquals("error:INVALID_ARGUMENT", call("share", "shareImage", "bytes" to png, "target" to "twitter").answer)
    }

    companion object {
        /**
         * A marker that no reply can equal, because Any() compares by identity.
         */
        val PENDING = Any()
    }
}
