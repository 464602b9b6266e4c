// Stand-in for a Dagger switching provider (shrunk name): builds the binding with the given id for its
// component, a new one on each call.
package G4;

import java.util.AbstractMap;

public class G_2 implements k6.a_2 {
    private final int id;
    private final Object component;

    public G_2(int id, Object component) {
        this.id = id;
        this.component = component;
    }

    @Override
    public Object get() {
        return new AbstractMap.SimpleImmutableEntry<>(id, component);
    }
}
