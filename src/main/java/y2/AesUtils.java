package y2;

import crypto.CipherUtils;

/**
 * Decrypts Base64 AES/CBC/PKCS5Padding text (see crypto.CipherUtils).
 */
public class AesUtils {

    /** Decrypts with the 16-character key and IV; null when the text is null or does not decrypt. */
    public static String decrypt(String text, String key, String iv) {
        // The key and IV rules are those of CipherUtils.decrypt.
        return CipherUtils.decrypt(text, key, iv);
    }
}
