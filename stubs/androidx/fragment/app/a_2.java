// Stand-in for androidx's BackStackRecord (shrunk name; AAR only): a fragment transaction that adds
// fragments under tags; committing hands it to its manager.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final d0_2 manager;
    final Map<String, p.n_2> added = new LinkedHashMap<>();

    public a_2(d0_2 manager) {
        this.manager = manager;
    }

    /** Adds the fragment under the tag; callers add without a container and only add (op 1). */
    public void f(int containerId, p.n_2 fragment, String tag, int op) {
        added.put(tag, fragment);
    }

    /** Commits: hands the transaction to its manager; callers allow state loss. */
    public void e(boolean allowStateLoss, boolean now) {
        manager.pending.add(this);
    }
}
