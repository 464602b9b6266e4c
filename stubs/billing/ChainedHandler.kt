// Stand-in for the Facebook SDK's purchases listener wrapper for newer clients (shrunk merged
// class; the int is its case id): [args] holds the product type and the done action, which runs
// when the billing client answers through the proxied listener.
package billing

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class ChainedHandler(
    private val target: ChainedTarget,
    private val args: Array<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, params: Array<out Any?>?): Any? {
        if (method.declaringClass == target.proxyInterface) (args[1] as Runnable).run()
        return null
    }
}
