package manager;

/**
 * Ends the app on the user's request.
 */
public class AppManager {

    /** Kills the app's process, which closes all of its activities. */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs only if killProcess returns before the process dies.
        System.exit(0);
    }
}
