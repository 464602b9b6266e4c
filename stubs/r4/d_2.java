// Stand-in for firebase-encoders' JSON data-encoder config (shrunk name): encoders by class, the
// fallback, and whether null map values are left out.
package r4;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class d_2 {
    /** Object encoders: each turns an object of its class into a value the encoder writes. */
    public Map<Class<?>, Function<Object, Object>> H = new HashMap<>();
    /** Value encoders, likewise. */
    public Map<Class<?>, Function<Object, Object>> L = new HashMap<>();
    /** Fallback for other objects; null refuses them. */
    public Function<Object, Object> M;
    /** Leave out null map values. */
    public boolean Q;
}
