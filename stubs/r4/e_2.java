// Stand-in for firebase-encoders' JSON encoder context (shrunk name): writes values as JSON through
// android.util.JsonWriter.
package r4;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.function.Function;

public class e_2 {
    public final JsonWriter b;
    private final Map<Class<?>, Function<Object, Object>> objectEncoders;
    private final Map<Class<?>, Function<Object, Object>> valueEncoders;
    private final Function<Object, Object> fallback;
    private final boolean ignoreNullValues;

    public e_2(Writer writer, Map<Class<?>, Function<Object, Object>> objectEncoders,
            Map<Class<?>, Function<Object, Object>> valueEncoders, Function<Object, Object> fallback,
            boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Writes the value: null, strings, booleans, numbers, maps, iterables, else by encoder. */
    public e_2 h(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof String) {
            b.value((String) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Map) {
            b.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !ignoreNullValues) {
                    b.name(String.valueOf(entry.getKey()));
                    h(entry.getValue());
                }
            }
            b.endObject();
        } else if (value instanceof Iterable) {
            b.beginArray();
            for (Object item : (Iterable<?>) value) {
                h(item);
            }
            b.endArray();
        } else {
            // Arrays are not Iterable, so in this stub a byte[] or any other array goes to the
            // encoder lookup, unlike firebase-encoders, which writes arrays itself and byte arrays
            // as Base64 strings.
            Function<Object, Object> encoder = objectEncoders.getOrDefault(value.getClass(),
                    valueEncoders.getOrDefault(value.getClass(), fallback));
            if (encoder == null) {
                throw new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getName());
            }
            h(encoder.apply(value));
        }
        return this;
    }

    /** Finishes: flushes what was written. */
    public void j() throws IOException {
        b.flush();
    }
}
