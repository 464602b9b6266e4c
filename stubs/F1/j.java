// Stand-in for the Facebook SDK's shrunk holder of CustomTabMainActivity's intent extra keys.
package F1;

public final class j {
    /** The browser package the custom tab opens in. */
    public static final String M = "CustomTabMainActivity.extra_chromePackage";
    /** The dialog parameters (a Bundle). */
    public static final String L = "CustomTabMainActivity.extra_params";
    /** The dialog action, e.g. oauth. */
    public static final String H = "CustomTabMainActivity.extra_action";
    /** The login provider (target app), e.g. facebook. */
    public static final String X = "CustomTabMainActivity.extra_targetApp";

    private j() {
    }
}
