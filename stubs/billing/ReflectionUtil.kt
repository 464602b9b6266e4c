// Stand-in for the Facebook SDK's reflective call helper (shrunk): calls [method] on [receiver]
// (cast to [cls]) or statically when the receiver is null.
package billing

import java.lang.reflect.Method

object ReflectionUtil {
    fun invoke(cls: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any? =
        method.invoke(receiver?.let { cls.cast(it) }, *args)
}
