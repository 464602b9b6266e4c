// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (shrunk name): a proxy of the
// boundary interface over an invocation handler (null for none).
package d7;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Class<?> cls, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] {cls}, handler);
    }
}
