package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and IV; cipher text is Base64 (no line breaks).
 */
public class CipherUtils {

    /**
     * Padding rounds up to 16-byte blocks: 5 bytes of text give 16 bytes (24 Base64 characters),
     * and 16 bytes give 32 (44).
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /** Encrypts UTF-8 text; returns null for null text or when the key or IV is unusable. */
    public static String encrypt(String text, String key, String iv) {
        if (text == null) {
            return null;
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP writes one line with no trailing newline.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts Base64 cipher text to UTF-8 text; returns null for null text or text that does not decrypt. */
    public static String decrypt(String text, String key, String iv) {
        if (text == null) {
            return null;
        }
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Key and IV are the strings' UTF-8 bytes: 16 ASCII characters give AES-128 and a 16-byte
        // IV. Neither may be null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
