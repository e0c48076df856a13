package config;

/**
 * Settings and login-state flags of the first screens (loading, login, card use): AES key and IV
 * pairs, 16 characters each, and the merchants taking part in the card activity.
 */
public class AppConstants {

    //<editor-fold desc="Saved username and password: the pair of AppConfig.SAVE_KEY">

    public static String prefsKey = AppConfig.SAVE_KEY;
    /**
     * Every name here is the saving pair, so text encrypted under any one of them decrypts under
     * any other.
     */
    public static String prefsIv = AppConfig.SAVE_IV;
    public static String storageKey = AppConfig.SAVE_KEY;
    public static String storageIv = AppConfig.SAVE_IV;
    public static final String ENCRYPT_KEY = AppConfig.SAVE_KEY;
    public static final String IV = AppConfig.SAVE_IV;
    public static final String CIPHER_KEY = AppConfig.SAVE_KEY;
    public static final String CIPHER_IV = AppConfig.SAVE_IV;

    //</editor-fold>

    /** Password sent with a big-customer login: the pair of AppConfig.LOGIN_KEY. */
    public static String bigCustomersKey = AppConfig.LOGIN_KEY;
    /**
     * Same values as AppConfig.LOGIN_KEY and LOGIN_IV, the pair the auto-login uses.
     */
    public static String bigCustomersIv = AppConfig.LOGIN_IV;

    /** Comma-separated ids of the merchants whose cards the card-use screens accept. */
    public static final String ACTIVITY_MERCHANT_IDS = "m1001";

    /** Set when the loading screen starts an automatic login. */
    public static boolean isAutoLogin;
    public static boolean isFromLoading;
    /** Set when the login screen sends a login. */
    public static boolean loginRequested;
    public static boolean loginPending;
}
