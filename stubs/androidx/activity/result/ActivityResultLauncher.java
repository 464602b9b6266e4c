package androidx.activity.result;

/** Stand-in for androidx.activity's ActivityResultLauncher (AAR only). */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
