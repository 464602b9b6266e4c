// Stand-in for androidx.biometric's PromptInfo (shrunk name): b = the allowed authenticators
// (0 = not set).
package D;

public class B_2 {
    public final int b;

    public B_2(int allowedAuthenticators) {
        this.b = allowedAuthenticators;
    }
}
