// Stand-in for Kotlin's Ref.ObjectRef under its shrunk name (Java: only the Kotlin standard
// library may declare Kotlin code in the kotlin package): a mutable reference a lambda captures.
package kotlin.jvm.internal;

public class v_2 {
    public Object H;
}
