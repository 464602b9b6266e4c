// Stand-in for androidx.core's OnApplyWindowInsetsListener (shrunk name).
package E0;

import android.view.View;

public interface u_2 {
    t0_2 y(View view, t0_2 insets);
}
