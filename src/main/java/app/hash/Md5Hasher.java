/*
 * Hashes a string with MD5 and writes the digest as a base-36 number.
 */
package app.hash;

import app.logging.ErrorLogger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher implements Hasher {

    public final static String ALGORITHM = "MD5";
    public final static int RADIX = 36;//0-9,a-z

    @Override
    public String hash(String string) {
        // getBytes uses the platform's default charset.
        byte[] digestBytes = digest(string.getBytes());
        // The 16 digest bytes are read as a signed number, hence abs(). The 128 bits fit in at
        // most 25 base-36 digits.
        return new BigInteger(digestBytes).abs().toString(RADIX);
    }

    public final byte[] digest(byte[] bytes) {
        // Stays null only when MD5 is unavailable; hash then throws NullPointerException.
        byte[] digest = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);
            messageDigest.update(bytes);
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.d(e);
        }
        return digest;
    }
}
