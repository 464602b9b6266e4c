// Stand-in for androidx.biometric's BiometricFragment (shrunk name): shows the prompt, which here is
// the view model's promptShowing, or starts the device's confirm-credential screen.
package p;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.L_2;
import androidx.fragment.app.I_2;

public class n_2 {
    public u_2 L;
    public Handler H = new Handler(Looper.getMainLooper());
    private I_2 activity;

    /** Called by the fragment manager when it adds this fragment to the activity. */
    public void attach(I_2 activity) {
        this.activity = activity;
        L = new L_2(activity).A(u_2.class);
    }

    public I_2 h() {
        return activity;
    }

    public String v(int resId) {
        return activity.getString(resId);
    }

    /** Whether this fragment shows its own device-credential button: API 28 and below, with device
     * credential (32768) among the allowed authenticators. */
    public boolean v0() {
        return Build.VERSION.SDK_INT <= 28 && (L.c.b & 32768) != 0;
    }

    /** Starts the device's confirm-credential screen. */
    public void x0() {
        activity.startActivityForResult(new Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL"), 1);
    }

    /** Shows the prompt. */
    public void C0() {
        L.m = false;
        L.promptShowing = true;
    }
}
