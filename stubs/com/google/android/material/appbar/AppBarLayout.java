// Stand-in for Material's AppBarLayout (AAR only, shrunk field names): a layout holding its
// last window insets (L0) and three cached scroll ranges (H, L, M; -1 = to be measured).
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public E0.t0_2 L0;
    public int H = -1;
    public int L = -1;
    public int M = -1;

    public AppBarLayout(Context context) {
        super(context);
    }
}
