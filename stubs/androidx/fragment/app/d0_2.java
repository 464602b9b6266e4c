// Stand-in for androidx's FragmentManager (shrunk name; AAR only): the fragments added to its activity
// by committed transactions, found by tag.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d0_2 {
    final I_2 host;
    boolean stateSaved;
    final List<a_2> pending = new ArrayList<>();
    private final Map<String, p.n_2> byTag = new HashMap<>();

    d0_2(I_2 host) {
        this.host = host;
    }

    /** Whether the activity's state is saved. */
    public boolean O() {
        return stateSaved;
    }

    /** The fragment added under the tag, or null. */
    public Object C(String tag) {
        return byTag.get(tag);
    }

    /** Runs the committed transactions: each fragment is attached to the activity. */
    public void z(boolean allowStateLoss) {
        for (a_2 transaction : pending) {
            for (Map.Entry<String, p.n_2> added : transaction.added.entrySet()) {
                added.getValue().attach(host);
                byTag.put(added.getKey(), added.getValue());
            }
        }
        pending.clear();
    }

    /** Runs what is pending now. */
    public void D() {
        z(true);
    }
}
