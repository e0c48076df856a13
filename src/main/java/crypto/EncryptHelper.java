package crypto;

/**
 * Encrypts text with AES/CBC/PKCS5Padding to Base64 (see CipherUtils).
 */
public class EncryptHelper {

    /** Encrypts with the 16-character key and IV; null when the text is null or the key unusable. */
    public static String encrypt(String text, String key, String iv) {
        // Only forwards to CipherUtils.encrypt, with its null rules.
        return CipherUtils.encrypt(text, key, iv);
    }
}
