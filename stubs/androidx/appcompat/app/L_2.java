// Stand-in under one shrunk name for two androidx roles (AAR only): ViewModelProvider (view models kept
// by the activity) and BiometricManager (asks the device's biometric manager).
package androidx.appcompat.app;

import android.hardware.biometrics.BiometricManager;
import androidx.fragment.app.I_2;

public class L_2 {
    private final I_2 owner;
    private final R0.m_2 injector;

    public L_2(I_2 owner) {
        this.owner = owner;
        this.injector = null;
    }

    public L_2(R0.m_2 injector) {
        this.owner = null;
        this.injector = injector;
    }

    /** The activity's view model of that class, made on first use. */
    public <T> T A(Class<T> cls) {
        return cls.cast(owner.viewModels.computeIfAbsent(cls, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + c, e);
            }
        }));
    }

    /** 0 when the device can authenticate with those authenticators, else the device's error code. */
    public int q(int authenticators) {
        return injector.a.getSystemService(BiometricManager.class).canAuthenticate(authenticators);
    }
}
