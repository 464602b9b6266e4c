// Stand-in for androidx.biometric's crypto helper (shrunk name): a throwaway cipher for prompts that
// need a crypto object; null when the platform has none.
package b3;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public final class Q0_2 {
    private Q0_2() {
    }

    public static Cipher a() {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyGenerator.getInstance("AES").generateKey());
            return cipher;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
