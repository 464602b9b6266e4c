// Stand-in for androidx.fragment's animation effect under its shrunk name (AAR only; shrunk
// names): an effect of a fragment operation. The operation completes once all its effects have
// completed.
package androidx.fragment.app;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    /** The animation info: the operation this effect belongs to. */
    public final Info c;

    public d_2(Operation operation) {
        c = new Info(operation);
        operation.effects.add(this);
    }

    public static class Info {
        public final Operation a;

        Info(Operation a) {
            this.a = a;
        }
    }

    public static class Operation {
        public final Set<d_2> effects = new HashSet<>();
        public boolean completed;

        /** Completes [effect]; the operation completes with its last effect. */
        public void c(d_2 effect) {
            if (effects.remove(effect) && effects.isEmpty()) {
                completed = true;
            }
        }
    }
}
