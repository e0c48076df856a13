/*
 * Creates and caches an isid string and a 16-character user key in AppConfig on demand, and uses
 * them to decrypt response bodies. readEncryptedBody fetches the user key on first need, which in
 * turn creates the isid. It then passes the body text, AppConfig.encryptKey and the user key to
 * CryptoUtils.decrypt.
 */
package app.imaging;

import okhttp3.ResponseBody;

import java.io.IOException;

import util.StringUtils;
import config.AppConfig;
import crypto.CryptoUtils;

public class IsidUtils {

    public static String generateIsid() {
        if (StringUtils.isEmpty(AppConfig.isid)) {
            String f = StringUtils.randomString();
            // The isid is "isid", then the random string, then that string's characters at index 5
            // and 6; substring(5, 7) needs it to be at least 7 long.
            AppConfig.isid = "isid" + f + f.substring(5, 7);
        }
        return AppConfig.isid;
    }

    public static String getUserKey16() {
        if (StringUtils.isEmpty(AppConfig.isid)) {
            generateIsid();
        }
        // Recomputed and stored on every call, not only when the key is still empty.
        AppConfig.userKey = AppConfig.isid.length() >= 16
                ? AppConfig.isid.substring(0, 16)
                : "0000000000000000";
        return AppConfig.userKey;
    }

    /**
     * Reads the response body and decrypts it with the configured keys.
     */
    public static String readEncryptedBody(ResponseBody body) {
        String encodeResponse = "";
        try {
            String encode = body.string();
            if (!StringUtils.isEmpty(encode)) {
                if (StringUtils.isEmpty(AppConfig.userKey)) {
                    getUserKey16();
                }
                encodeResponse = CryptoUtils.decrypt(encode, AppConfig.encryptKey, AppConfig.userKey);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Empty string when the body is empty or reading it throws.
        return encodeResponse;
    }
}
