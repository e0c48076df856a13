/*
 * A PrefsHelper with its own per-name cache: this getInstance hides the parent's, and its map is
 * separate, so each class can hold its own helper over the same file.
 */
package util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around one named SharedPreferences file, with one shared instance per file name.
 */
public class SharedPrefs extends PrefsHelper {

    public static final Map<String, SharedPrefs> instances = new HashMap<>();

    public SharedPrefs(Context context, String name) {
        super(context, name);
    }

    /**
     * Only the first call for a name builds the helper, so later contexts are ignored.
     */
    public static synchronized SharedPrefs getInstance(Context context, String name) {
        SharedPrefs instance = instances.get(name);
        if (instance == null) {
            instance = new SharedPrefs(context, name);
            instances.put(name, instance);
        }
        return instance;
    }
}
