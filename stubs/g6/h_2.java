// Stand-in for androidx.biometric's AuthenticationCallback (shrunk name); only stored, so it holds
// nothing.
package g6;

public class h_2 {
}
