// Stand-in for androidx's FragmentActivity (shrunk name; AAR only): an Activity with a fragment
// manager and the store of its view models.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class I_2 extends Activity {
    private final d0_2 fragments = new d0_2(this);
    /** View models by class, kept as long as the activity. */
    public final Map<Class<?>, Object> viewModels = new HashMap<>();

    public d0_2 H() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.stateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.stateSaved = true;
    }
}
