// Stand-in for androidx.biometric's BiometricManager injector (shrunk name): the context whose
// device services the manager asks.
package R0;

import android.content.Context;

public class m_2 {
    public final Context a;

    /** The int is the merged class's case id. */
    public m_2(Context context, int kind) {
        this.a = context;
    }
}
