// Stand-in for the Facebook SDK's shrunk settings holder (FacebookSdk).
package F1;

public final class u_2 {
    /** Whether Custom Tab pages are prefetched; on until the app turns it off. */
    public static boolean l = true;

    private u_2() {
    }

    /** The Graph API version that dialog paths start with. */
    public static String d() {
        return "v18.0";
    }
}
