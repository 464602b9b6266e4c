package androidx.activity.result;

/** Stand-in for androidx.activity's ActivityResultCallback (AAR only). */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
