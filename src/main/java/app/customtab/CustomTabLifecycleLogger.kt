/*
 * Watches activity creation and, while loggingEnabled is true, writes diagnostic text about
 * Facebook custom-tab activities into the shared stats map. Only onActivityCreated does any work;
 * the other lifecycle callbacks do nothing. For a FacebookCustomTabActivity it may clear u_2.l and
 * record the browser package and its installed version. For an OAuth request whose provider is
 * facebook or absent, it also rewrites the intent's custom-tab parameter bundle to locale zh_TW
 * and touch display, then records what the resulting dialog URL contains. loggingEnabled,
 * noPrefetchRequested and prefetchingBeforeLogin are never assigned in this object, so they must
 * be set before the activity is created to have any effect.
 */
package app.customtab

import F1.j
import F1.u_2

import Y1.b0_2
import Y1.k_2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.ieon.dayungs.FacebookCustomTabActivity

object CustomTabLifecycleLogger : Application.ActivityLifecycleCallbacks {
    @JvmField
    var loggingEnabled: Boolean = false
    @JvmField
    val stats = LinkedHashMap<String, String>()
    @JvmField
    val activityNames = linkedSetOf<String>()
    @JvmField
    var noPrefetchRequested: Boolean = false
    @JvmField
    var prefetchingBeforeLogin: Boolean? = null
    @JvmField
    var callbacksRegistered: Boolean = false
    @JvmField
    var prefetchingBeforeDiagnostics: Boolean? = null
    @JvmField
    var browserMode: String = "unknown"
    @JvmField
    var browserModeAtHandoff: String = "unknown"
    @JvmField
    var sdkBrowserPackage: String? = null

    @JvmStatic
    fun getPackageVersionName(context: Context, packageName: String): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName ?: "版本未知"
        } catch (e: Exception) {
            "未安裝或無法查詢"
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Matches on the exact fully qualified class name, so subclasses with other names are not
        // recorded.
        if (
            loggingEnabled &&
            activity.javaClass.name in listOf(
                "com.facebook.CustomTabMainActivity",
                "com.ieon.dayungs.FacebookCustomTabActivity",
                "com.facebook.CustomTabActivity",
                "com.facebook.FacebookActivity",
            )
        ) {
            activityNames.add(activity.javaClass.simpleName)
            // Rebuilt in full on each match; for example, CustomTabMainActivity followed by
            // FacebookCustomTabActivity gives "CustomTabMainActivity → FacebookCustomTabActivity".
            stats["activities"] = activityNames.joinToString(" → ")
        }

        // The is-check also matches subclasses, and this branch runs even when logging is off.
        if (activity is FacebookCustomTabActivity) {
            // Clears u_2.l only once prefetchingBeforeLogin is known; while logging is on, it also
            // waits until noPrefetchRequested is set.
            if (prefetchingBeforeLogin != null && (!loggingEnabled || noPrefetchRequested)) {
                u_2.l = false
            }

            if (loggingEnabled) {
                val browserPackage = activity.intent.getStringExtra(j.M)
                sdkBrowserPackage = browserPackage
                // Snapshot taken here, so later changes to browserMode do not alter the
                // recorded handoff value.
                browserModeAtHandoff = browserMode
                stats["sdkBrowserPackage"] = browserPackage ?: "未指定；不能確認實際瀏覽器"
                // The version is looked up only when a package name is present.
                stats["sdkBrowserVersion"] =
                    browserPackage?.let { packageName ->
                        getPackageVersionName(activity, packageName)
                    } ?: "未知"
                // Recorded after the possible clear above, so it reflects the value at handoff.
                stats["prefetchAtHandoff"] = u_2.l.toString()
            }

            val customTabBundle =
                activity.intent.getBundleExtra(j.L)
            if (loggingEnabled) {
                stats["customTabParams"] = if (customTabBundle == null) "missing" else "present"
            }

            val action = activity.intent.getStringExtra(j.H)
            val provider = activity.intent.getStringExtra(j.X)
            // A missing provider extra counts as facebook.
            if (customTabBundle != null && action == "oauth" && (provider == null || provider == "facebook")) {
                // Force the OAuth dialog into a Traditional Chinese touch layout
                customTabBundle.putString("locale", "zh_TW")
                customTabBundle.putString("display", "touch")
                // Writing the bundle back under the same key makes sure the intent carries the
                // changed parameters.
                activity.intent.putExtra(j.L, customTabBundle)

                if (loggingEnabled) {
                    stats["customTabLocale"] = "zh_TW"
                    stats["customTabDisplay"] =
                        customTabBundle.getString("display") ?: "missing"
                    // Here action can only be "oauth", so the path passed to b0_2.b ends in
                    // /dialog/oauth. The query values read from the result show whether the
                    // rewrite reached the URL.
                    val dialogUrl = b0_2.b(
                        k_2.d(),
                        "${u_2.d()}/dialog/$action",
                        customTabBundle,
                    )
                    stats["constructedLocale"] =
                        dialogUrl.getQueryParameter("locale") ?: "missing"
                    stats["constructedDisplay"] =
                        dialogUrl.getQueryParameter("display") ?: "missing"
                    stats["constructedHost"] =
                        dialogUrl.host ?: "unknown"
                    stats["constructedPath"] =
                        dialogUrl.path ?: "unknown"
                }
            }
        }
    }

    /**
     * The remaining callbacks are required by the interface but have no work to do.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
