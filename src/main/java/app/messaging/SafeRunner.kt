package app.messaging

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers which classes and objects have crashed, so that their code can be skipped from then
 * on.
 */
object SafeRunner {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    )

    fun isCrashing(o: Any): Boolean = crashing.contains(o)

    /** Marks [o] as crashing and logs [t]. */
    fun killAndReport(t: Throwable, o: Any) {
        crashing.add(o)
        Log.e("SafeRunner", "Marked as crashing: $o", t)
    }
}
