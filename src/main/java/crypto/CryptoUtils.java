package crypto;

/**
 * Decrypts the backend's response bodies (AES/CBC/PKCS5Padding, Base64; see CipherUtils).
 */
public class CryptoUtils {

    /** Decrypts a Base64 body with the 16-character key and IV; null when it does not decrypt. */
    public static String decrypt(String body, String key, String iv) {
        // Gives the same result as AesUtil.decrypt. Both forward to CipherUtils.
        return CipherUtils.decrypt(body, key, iv);
    }
}
