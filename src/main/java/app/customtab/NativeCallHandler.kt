/*
 * Routes Flutter method calls and activity results to one of several roles chosen by the
 * constructor's kind value. The handlers share pending-result slots and view-id sets that live on
 * the activity. For kinds 0 and 1, and for diagnosticsBrowser under kind 2, the handler stores the
 * MethodChannel.Result on the activity and launches an activity-result launcher. A handler built
 * with kind 6, kind 7 or any other kind answers that Result later in onActivityResult. Kind 2 also
 * changes SdkSettings.prefetching for a login or diagnostics session and saves the earlier value
 * in CustomTabLifecycleLogger so that finishLogin or diagnosticsFinish can restore it.
 */
package app.customtab

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.provider.ContactsContract
import android.view.WindowManager
import android.webkit.CookieManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.sdk.SdkSettings
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.ieon.dayungs.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

// One handler class for several channels and activity results; kind selects the role.
class NativeCallHandler(
    private val activity: MainActivity,
    private val kind: Int,
) : MethodChannel.MethodCallHandler, ActivityResultCallback<ActivityResult> {
    /**
     * Each branch reads its pending Result from the activity and clears the slot before answering.
     * This lets the BUSY checks in onMethodCall accept the next request, and a stored Result is
     * answered at most once.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // The browser's result code is ignored here, so the diagnosticsBrowser caller always
            // gets "returned" once the launched activity comes back.
            6 -> {
                val callback = activity.diagnosticsResult
                activity.diagnosticsResult = null
                callback?.success("returned")
            }
            7 -> {
                val callback = activity.phoneCarrierResult
                activity.phoneCarrierResult = null
                // A carrier is produced only for RESULT_OK with a data URI. For example, a URI
                // ending in ?phone_carrier=X yields "X". A cancel, no URI or no such parameter all
                // send null.
                val carrier = if (result.resultCode == Activity.RESULT_OK) result.data?.data?.getQueryParameter("phone_carrier") else null
                callback?.success(carrier)
            }
            else -> {
                // Any kind other than 6 or 7 handles the contact pick launched by kind 0.
                val data = result.data
                val callback = activity.contactResult
                activity.contactResult = null
                // A cancelled pick or a missing URI answers null rather than an error, so to the
                // caller a cancellation looks like no number.
                if (result.resultCode != Activity.RESULT_OK || data?.data == null) {
                    callback?.success(null)
                    return
                }
                try {
                    // Only the phone NUMBER column of the picked row is read. An empty cursor or a
                    // null cursor both produce null.
                    val phone = activity.contentResolver.query(
                        data.data!!,
                        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                        null,
                        null,
                        null
                    )?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
                    callback?.success(phone)
                } catch (e: Exception) {
                    // Any exception from the query is reported as an error on the stored Result
                    // instead of escaping the activity-result callback.
                    callback?.error(null, "CONTACT_PICK_FAILED", "無法讀取選取的電話號碼")
                }
            }
        }
    }
    /**
     * Dispatch goes by kind first and then by method name. In every role, an unrecognised method
     * name gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> {
                // Only one pick can be pending at a time. A second call while contactResult is set
                // fails with BUSY and leaves the first caller's Result in place.
                if (call.method != "pickPhone") result.notImplemented() else when {
                    activity.contactResult != null -> result.error(null, "BUSY", "聯絡人選擇中")
                    else -> {
                        // The Result is stored before the launch so that onActivityResult can find
                        // it.
                        activity.contactResult = result
                        try {
                            activity.contactPicker.launch(
                                Intent(
                                    Intent.ACTION_PICK,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                                )
                            )
                        } catch (e: Exception) {
                            // If the launch fails, the slot is cleared so that later picks are not
                            // rejected with BUSY.
                            activity.contactResult = null
                            result.error(null, "CONTACT_PICK_FAILED", "無法開啟聯絡人")
                        }
                    }
                }
            }
            1 -> {
                if (call.method != "requestCarrier") result.notImplemented() else when {
                    activity.phoneCarrierResult != null -> result.error(null, "BUSY", "正在取得手機條碼")
                    else -> {
                        // The url argument must parse to scheme cloudinvoice and host
                        // request_phone_carrier. A missing url gives a null URI, which also fails
                        // the check.
                        val carrierUri = call.argument<String>("url")?.toUri()
                        if (
                            carrierUri?.scheme != "cloudinvoice" ||
                            carrierUri.host != "request_phone_carrier"
                        ) {
                            result.error(null, "INVALID_REQUEST", "無法連結雲端發票")
                        } else {
                            activity.phoneCarrierResult = result
                            try {
                                // The VIEW intent is pinned to a single package. If launching
                                // throws, for example because nothing matches, the slot is freed
                                // and the call reports UNAVAILABLE.
                                activity.invoiceLauncher.launch(
                                    Intent(Intent.ACTION_VIEW, carrierUri).setPackage(
                                        "com.cloudmobile.einvoice"
                                    )
                                )
                            } catch (e: Exception) {
                                activity.phoneCarrierResult = null
                                result.error(null, "UNAVAILABLE", "請安裝或更新雲端發票 App")
                            }
                        }
                    }
                }
            }
            2 -> {
                when (call.method) {
                    "prepare" -> {
                        // The Boolean passed to the cookie callback is ignored. The Dart call
                        // completes with null once CookieManager reports back, whether or not the
                        // cookie was set.
                        val callback: (Boolean) -> Unit = { result.success(null) }
                        // The prefetching value is saved only while no earlier value is held.
                        // Repeated prepare calls before finishLogin therefore keep the first,
                        // unmodified value.
                        if (CustomTabLifecycleLogger.prefetchingBeforeLogin == null) {
                            CustomTabLifecycleLogger.prefetchingBeforeLogin = SdkSettings.prefetching
                        }
                        // Prefetching is forced off unless logging is on and no-prefetch was not
                        // requested. For example, with logging off it always becomes false here.
                        if (!CustomTabLifecycleLogger.loggingEnabled || CustomTabLifecycleLogger.noPrefetchRequested) {
                            SdkSettings.prefetching = false
                        }
                        if (CustomTabLifecycleLogger.loggingEnabled) {
                            if (CustomTabLifecycleLogger.noPrefetchRequested) SdkSettings.prefetching = false
                            CustomTabLifecycleLogger.stats["prefetchBeforeLogin"] = SdkSettings.prefetching.toString()
                        }
                        // The locale cookie is set with a Domain of .facebook.com, so it applies
                        // to subdomains beyond the m.facebook.com URL it is set through.
                        CookieManager.getInstance().setCookie(
                            "https://m.facebook.com",
                            "locale=zh_TW; Domain=.facebook.com; Path=/; Secure",
                            callback,
                        )
                    }
                    "finishLogin" -> {
                        if (CustomTabLifecycleLogger.loggingEnabled) {
                            CustomTabLifecycleLogger.stats["prefetchAfterLogin"] = SdkSettings.prefetching.toString()
                        }
                        // This restores the value saved by prepare and then empties the slot so
                        // the next prepare saves afresh. If prepare never ran, prefetching is left
                        // as it is.
                        CustomTabLifecycleLogger.prefetchingBeforeLogin?.let {
                            SdkSettings.prefetching = it
                        }
                        CustomTabLifecycleLogger.prefetchingBeforeLogin = null
                        result.success(null)
                    }
                    "diagnosticsStart" -> {
                        val browserMode = call.argument<String>("mode")
                        // A diagnostics session that never finished is undone first by restoring
                        // its saved value. This keeps the value saved further down as the real
                        // original.
                        CustomTabLifecycleLogger.prefetchingBeforeDiagnostics?.let {
                            SdkSettings.prefetching = it
                        }
                        CustomTabLifecycleLogger.prefetchingBeforeDiagnostics = null
                        CustomTabLifecycleLogger.noPrefetchRequested = false
                        CustomTabLifecycleLogger.browserMode = browserMode ?: "unknown"
                        // Only mode nativeNoPrefetch turns prefetching off for this session. Any
                        // other mode, or no mode, leaves it unchanged.
                        CustomTabLifecycleLogger.noPrefetchRequested =
                            browserMode == "nativeNoPrefetch"
                        // nativeWithFallback clears the recorded SDK browser package, so
                        // diagnosticsBrowser skips its comparison unless a package is recorded
                        // again.
                        if (browserMode == "nativeWithFallback") {
                            CustomTabLifecycleLogger.sdkBrowserPackage = null
                        }
                        // This value is saved after the earlier restore and before any change in
                        // this session, and diagnosticsFinish returns prefetching to it.
                        CustomTabLifecycleLogger.prefetchingBeforeDiagnostics = SdkSettings.prefetching
                        val stats = CustomTabLifecycleLogger.stats
                        // Stats and activity names from earlier sessions are cleared before
                        // logging is switched on, so the returned map holds only this session's
                        // keys.
                        stats.clear()
                        CustomTabLifecycleLogger.activityNames.clear()
                        CustomTabLifecycleLogger.loggingEnabled = true
                        stats["prefetchOriginal"] = SdkSettings.prefetching.toString()
                        stats["prefetchRequested"] = if (CustomTabLifecycleLogger.noPrefetchRequested) "false" else "unchanged"
                        if (CustomTabLifecycleLogger.noPrefetchRequested) {
                            SdkSettings.prefetching = false
                        }
                        stats["prefetchAtStart"] = SdkSettings.prefetching.toString()
                        // Fields filled in only by later observation start with fixed placeholder
                        // text, so every key is present in the map returned now.
                        stats["sdkBrowserPackage"] = "未觀察到"
                        stats["sdkBrowserVersion"] = "未觀察到"
                        stats["deviceModel"] = "${Build.MANUFACTURER} ${Build.MODEL}"
                        stats["androidVersion"] = "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
                        stats["systemLocales"] = Resources.getSystem().configuration.locales.toLanguageTags()
                        stats["resourceLocales"] = activity.resources.configuration.locales.toLanguageTags()
                        stats["sdkVersion"] = "18.1.3"
                        stats["facebookVersion"] = CustomTabLifecycleLogger.getPackageVersionName(activity, "com.facebook.katana")
                        // Default handler for plain facebook.com links.
                        val browser = activity.packageManager.resolveActivity(
                            Intent(Intent.ACTION_VIEW, "https://www.facebook.com".toUri())
                                .addCategory(Intent.CATEGORY_BROWSABLE),
                            0,
                        )?.activityInfo?.packageName
                        // A null result, or the system package "android" that resolution returns
                        // when it does not settle on a single handler, is recorded as
                        // undetermined.
                        if (browser != null && browser != "android") {
                            stats["browserPackage"] = browser
                            stats["browserVersion"] = CustomTabLifecycleLogger.getPackageVersionName(activity, browser)
                        } else {
                            stats["browserPackage"] = "未能確認預設處理程式"
                        }
                        stats["cookieAccepted"] = "未觀察到"
                        stats["activities"] = "未觀察到；不代表已走原生 App"
                        stats["customTabParams"] = "未觀察到"
                        stats["customTabLocale"] = "未觀察到"
                        // toMap returns a copy, so later changes to stats do not affect
                        // the map already sent.
                        result.success(stats.toMap())
                    }
                    "diagnosticsBrowser" -> {
                        // Only one comparison launch may be pending. A second call while
                        // diagnosticsResult is set fails with BUSY.
                        if (activity.diagnosticsResult != null) {
                            result.error(null, "BUSY", "檢測進行中")
                        } else {
                            val comparisonPackage = CustomTabLifecycleLogger.sdkBrowserPackage
                            // A launch happens only when an SDK browser package has been recorded
                            // and that package can resolve the login URL. Otherwise the intent is
                            // null and the call answers "skipped".
                            val diagnosticsIntent = comparisonPackage?.let { browserPackage ->
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "https://www.facebook.com/login/?locale=zh_TW".toUri()
                                ).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(browserPackage)
                                    .takeIf { intent -> intent.resolveActivity(activity.packageManager) != null }
                                    ?.also {
                                        // The comparison keys are written into stats only when a
                                        // launch will be attempted. A skipped comparison leaves
                                        // them absent from the map that diagnosticsFinish returns.
                                        val stats = CustomTabLifecycleLogger.stats
                                        stats["comparisonBrowserPackage"] = browserPackage
                                        stats["comparisonSourceMode"] = CustomTabLifecycleLogger.browserModeAtHandoff
                                        stats["comparisonBrowserVersion"] =
                                            CustomTabLifecycleLogger.getPackageVersionName(activity, browserPackage)
                                    }
                            }
                            if (diagnosticsIntent == null) {
                                result.success("skipped")
                            } else {
                                try {
                                    // The Result is stored before the launch. The kind 6 branch of
                                    // onActivityResult later answers it with "returned".
                                    activity.diagnosticsResult = result
                                    activity.browserLauncher.launch(diagnosticsIntent)
                                } catch (e: Exception) {
                                    activity.diagnosticsResult = null
                                    // A launch failure frees the slot and is reported as the
                                    // success value "unavailable", not as an error.
                                    result.success("unavailable")
                                }
                            }
                        }
                    }
                    "diagnosticsFinish" -> {
                        val stats = CustomTabLifecycleLogger.stats
                        // The value in effect during the session is recorded before the original
                        // is restored.
                        stats["prefetchAtFinish"] = SdkSettings.prefetching.toString()
                        CustomTabLifecycleLogger.prefetchingBeforeDiagnostics?.let {
                            SdkSettings.prefetching = it
                        }
                        CustomTabLifecycleLogger.prefetchingBeforeDiagnostics = null
                        CustomTabLifecycleLogger.noPrefetchRequested = false
                        // Logging stops, but stats are kept until the next diagnosticsStart clears
                        // them.
                        CustomTabLifecycleLogger.loggingEnabled = false
                        result.success(stats.toMap())
                    }
                    else -> result.notImplemented()
                }
            }
            3 -> {
                if (call.method != "setEnabled") result.notImplemented() else {
                    val viewId = call.argument<Int>("id")
                    val enabled = call.argument<Boolean>("enabled")
                    // Both id and enabled are required. If either is missing, the call fails with
                    // INVALID_ARGUMENT and brightnessViews is left unchanged.
                    if (viewId == null || enabled == null) {
                        result.error(null, "INVALID_ARGUMENT", "Missing brightness view state")
                    } else {
                        if (enabled) activity.brightnessViews.add(viewId) else activity.brightnessViews.remove(viewId)
                        // applyViewState runs after every change, so the window follows the
                        // updated brightnessViews.
                        activity.applyViewState()
                        result.success(null)
                    }
                }
            }
            4 -> {
                if (call.method != "shareImage") result.notImplemented() else {
                    val value = call.argument<ByteArray>("bytes")
                    val share = call.argument<String>("target")
                    // Null or empty bytes are rejected, as is any target other than "line" or
                    // "facebook", including a missing target.
                    if (value == null || value.isEmpty() || share !in listOf("line", "facebook")) {
                        result.error(null, "INVALID_ARGUMENT", "Missing image or share target")
                    } else {
                        try {
                            val cache = File(activity.cacheDir, "news_share")
                            cache.mkdirs()
                            // Remove shared images older than one day.
                            val old = cache.listFiles()?.filter { System.currentTimeMillis() - it.lastModified() > 86_400_000 }
                            old?.forEach { it.delete() }
                            // A random UUID name keeps two shares from writing to the same file.
                            val image = File(cache, "${UUID.randomUUID()}.png")
                            FileOutputStream(image).use { it.write(value) }
                            // The authority must match a FileProvider configured for a path that
                            // covers news_share. Otherwise getUriForFile throws and the call
                            // reports SHARE_FAILED.
                            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.news_share", image)
                            if (share == "facebook") {
                                val content = SharePhotoContent.Builder()
                                    .addPhoto(SharePhoto.Builder().setImageUrl(uri).setUserGenerated(false).build())
                                    .build()
                                val dialog = ShareDialog(activity)
                                // Only native mode is tried. When it cannot show, the call fails
                                // with APP_UNAVAILABLE and does not fall back to another mode.
                                if (dialog.canShow(content, ShareDialog.Mode.NATIVE)) {
                                    dialog.show(content, ShareDialog.Mode.NATIVE)
                                    // Success is sent as soon as the dialog is shown, not when a
                                    // post completes.
                                    result.success(null)
                                } else {
                                    result.error(null, "APP_UNAVAILABLE", "請先安裝 Facebook")
                                }
                            } else {
                                // The "line" target opens a system chooser rather than a pinned
                                // package. The URI goes into both EXTRA_STREAM and clipData, and
                                // the read grant lets the chosen app open it.
                                val intent = Intent(Intent.ACTION_SEND).setType("image/png")
                                    .putExtra(Intent.EXTRA_STREAM, uri)
                                intent.clipData = ClipData.newUri(activity.contentResolver, "消息圖片", uri)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                activity.startActivity(
                                    Intent.createChooser(
                                        intent,
                                        "分享至 LINE",
                                    )
                                )
                                // Success means only that the chooser was started.
                                result.success(null)
                            }
                        } catch (e: Exception) {
                            result.error(null, "SHARE_FAILED", "無法開啟圖片分享")
                        }
                    }
                }
            }
            else -> {
                // All remaining kinds handle setSecure, with the same id and enabled contract as
                // setEnabled.
                if (call.method != "setSecure") result.notImplemented() else {
                    val viewId = call.argument<Int>("id")
                    val enabled = call.argument<Boolean>("enabled")
                    if (viewId == null || enabled == null) {
                        result.error(null, "INVALID_ARGUMENT", "Missing secure view state")
                    } else {
                        if (enabled) activity.secureViews.add(viewId) else activity.secureViews.remove(viewId)
                        // Block screenshots while any secure view is shown.
                        if (activity.secureViews.isNotEmpty()) {
                            // The flag stays set until the last secure id is removed. For example,
                            // with ids 1 and 2 enabled, disabling 1 keeps the flag and disabling 2
                            // then clears it.
                            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        } else {
                            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                        result.success(null)
                    }
                }
            }
        }
    }
}
