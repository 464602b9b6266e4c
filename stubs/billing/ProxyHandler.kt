// Stand-in for the Facebook SDK's purchase-history listener wrapper (shrunk): when the billing
// client answers through the proxied listener, the done action runs.
package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ProxyHandler(
    private val target: ReflectionTarget,
    @Suppress("UNUSED_PARAMETER") type: ProductType,
    private val onDone: Runnable
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == target.proxyInterface) onDone.run()
        return null
    }
}
