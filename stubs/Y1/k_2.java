// Stand-in for the Facebook SDK's shrunk server protocol constants.
package Y1;

public final class k_2 {
    private k_2() {
    }

    /** The host that serves Facebook's web dialogs. */
    public static String d() {
        return "m.facebook.com";
    }
}
