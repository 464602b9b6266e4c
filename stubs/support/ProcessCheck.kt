// Stand-in for firebase_messaging's process check (a Flutter plugin, AAR only): whether this
// process is the app's main process.
package support

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessCheck {
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(ActivityManager::class.java) ?: return false
        return manager.runningAppProcesses.orEmpty().any {
            it.pid == Process.myPid() && it.processName == context.packageName
        }
    }
}
