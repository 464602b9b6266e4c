// Stand-in for webview_flutter's instance manager (a Flutter plugin, AAR only): knows the
// instances added to it.
package webview

import java.util.Collections
import java.util.IdentityHashMap

class InstanceManager {
    private val instances = Collections.synchronizedSet(Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()))

    fun add(instance: Any) {
        instances.add(instance)
    }

    fun containsInstance(instance: Any?): Boolean = instances.contains(instance)
}
