// Stand-in for androidx.activity's ComponentActivity (served only as an AAR): launchers start
// activities for result under their own request code, and each result goes back to its callback.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    private static final int FIRST_REQUEST_CODE = 0x100;
    private final List<Registration<?, ?>> registrations = new ArrayList<>();

    /**
     * Registering works at any time here, whereas androidx throws IllegalStateException when the
     * activity is already started.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Codes run 0x100, 0x101 and so on in registration order, whereas androidx draws random
        // codes from its result registry.
        int requestCode = FIRST_REQUEST_CODE + registrations.size();
        registrations.add(new Registration<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < registrations.size()) {
            registrations.get(index).deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static final class Registration<I, O> {
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;

        Registration(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
