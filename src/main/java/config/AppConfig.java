package config;

/**
 * App-wide settings: keys and ids, request parameter values, upload folders, and the values
 * Application.loadMetaData reads from the manifest.
 */
public class AppConfig {

    //<editor-fold desc="Read from the manifest by Application.loadMetaData">

    public static boolean useTestUpdateServer;
    /** FileProvider authority (meta-data AUTHORITIES_VALUE). */
    public static String authorities;
    /**
     * These stay null until Application.loadMetaData assigns them.
     */
    public static String umengChannel;
    public static String umengAppKey;

    //</editor-fold>

    /** The FileProvider authority the manifest declares; the same value as {@link #authorities}. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.renreren.merchant.fileprovider";

    /** Backend base URL; empty until the network client's setting fills it. */
    public static String apiBaseUrl;

    //<editor-fold desc="Response body encryption (IsidUtils)">

    /** Session id sent to the backend; generated once by IsidUtils.generateIsid. */
    public static String isid;
    /** IV for the response bodies: the first 16 characters of {@link #isid} (IsidUtils). */
    public static String userKey;
    /** AES key for the response bodies. */
    public static String encryptKey = "merchantBodyKey1";

    //</editor-fold>

    //<editor-fold desc="AES key and IV pairs (16 characters each)">

    /** Encrypts the password sent with a big-customer login. */
    public static final String LOGIN_KEY = "merchantLoginKey";
    /**
     * Each value must be 16 bytes in UTF-8. Any other IV length makes CipherUtils fail init, and
     * it then returns null.
     */
    public static final String LOGIN_IV = "merchantLoginIv1";
    /** Encrypts the password sent with a big-customer auto-login: the login request's pair. */
    public static final String ENCRYPT_KEY = LOGIN_KEY;
    /**
     * Aliases of the login pair, so a change to LOGIN_KEY or LOGIN_IV changes these too.
     */
    public static final String ENCRYPT_IV = LOGIN_IV;

    /** Encrypts the username and password saved in the preferences. */
    public static final String SAVE_KEY = "merchantSaveKey1";
    /**
     * Changing this pair leaves passwords saved under the old pair undecryptable, and decrypt then
     * returns null.
     */
    public static final String SAVE_IV = "merchantSaveIv01";
    /** Decrypts the password saved in the preferences: the saving pair. */
    public static final String AES_KEY = SAVE_KEY;
    /**
     * Must stay equal to the saving pair, or saved passwords no longer decrypt.
     */
    public static final String AES_IV = SAVE_IV;

    //</editor-fold>

    //<editor-fold desc="Request parameter values">

    /** appType of the advertisement requests. */
    public static final String APP_TYPE = "merchant";
    /**
     * A mutable copy that starts as APP_TYPE.
     */
    public static String advertAppType = APP_TYPE;
    /** appType of the version check when the system downloader can fetch the package. */
    public static final String APP_TYPE_DOWNLOAD = "merchant_download";
    /** appType of the version check otherwise. */
    public static final String APP_TYPE_DEFAULT = "merchant";

    /** getBusinessArgs key of the copyright lines shown on the login screen. */
    public static final String BUSINESS_ARGS_KEYS = "copyRightValue";
    /** getBusinessArgs key of the merchant ids that may use store cards. */
    public static final String WS_CARD_USE_MIDS_KEY = "wsCardUseMids";
    /**
     * Three names for the same key. All of them send wsCardUseMids.
     */
    public static final String WS_CARD_USE_MIDS_KEYS = WS_CARD_USE_MIDS_KEY;
    public static final String KEY_WS_CARD_USE_MIDS = WS_CARD_USE_MIDS_KEY;
    /** getBusinessArgs key of the client log switch of the goods editor. */
    public static final String BUSINESS_ARGS = "appClientLogMark";

    /** Parent id of the top-level goods categories. */
    public static final String ROOT_PARENT_ID = "0";

    //</editor-fold>

    //<editor-fold desc="Object storage folders (object key prefix of OssUtil)">

    public static final String OSS_DIR = "merchant/";
    /**
     * All three are the folder prefix, not an endpoint or a URL. The endpoint and file URL come
     * from ossEndpoint and ossFileUrl.
     */
    public static final String OSS_CONFIG = OSS_DIR;
    public static final String OSS_ENDPOINT = OSS_DIR;
    public static final String OSS_IMAGE_URL = OSS_DIR;

    //</editor-fold>

    //<editor-fold desc="WeChat">

    public static final String WX_APP_ID = "wx0000000000000000";
    /** Original id of the mini program. */
    public static final String WX_MINI_USER_NAME = "gh_000000000000";
    /**
     * Mutable copies that start as the constants above.
     */
    public static String wxAppId = WX_APP_ID;
    public static String miniProgramUserName = WX_MINI_USER_NAME;

    //</editor-fold>

    /** Set when the user picks another merchant. */
    public static boolean merchantChanged;
    public static boolean merchantReselected;

    /**
     * Object storage endpoint (meta-data OSS_ENDPOINT), a format in which the region the STS reply
     * names replaces %s, e.g. https://%s.aliyuncs.com.
     */
    public static String ossEndpoint;
    /** Where uploaded objects are shown from (meta-data OSS_FILE_URL): the object key is appended. */
    public static String ossFileUrl;
}
