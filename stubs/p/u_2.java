// Stand-in for androidx.biometric's BiometricViewModel (shrunk name): the state of one prompt.
package p;

import java.util.concurrent.Executor;
import javax.crypto.Cipher;

public class u_2 {
    /** Executor and callback of the client. */
    public Executor a;
    public g6.h_2 b;
    /** Prompt info. */
    public D.B_2 c;
    /** Crypto object. */
    public Cipher d;
    /** Negative-button text override. */
    public String h;
    /** Confirming the device credential. */
    public boolean k;
    /** Delaying the prompt. */
    public boolean m;
    /** The prompt is on screen. */
    public boolean promptShowing;
}
