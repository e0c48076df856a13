package crypto;

/**
 * Decrypts Base64 AES/CBC/PKCS5Padding text (see CipherUtils).
 */
public class AesUtil {

    /** Decrypts with the 16-character key and IV; null when the text is null or does not decrypt. */
    public static String decrypt(String text, String key, String iv) {
        // Gives the same result as CryptoUtils.decrypt. Both forward to CipherUtils.
        return CipherUtils.decrypt(text, key, iv);
    }
}
