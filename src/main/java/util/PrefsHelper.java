/*
 * Keeps one PrefsHelper per preferences file name in a static map, so callers asking for the same
 * name share one object. Each get reads straight from that file, and each put or remove commits at
 * once. The tests' base class clears the map before every test.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper over one named SharedPreferences file, with one shared instance per file name.
 */
public class PrefsHelper {

    public static final Map<String, PrefsHelper> instances = new HashMap<>();

    public final SharedPreferences preferences;

    public PrefsHelper(Context context, String name) {
        // Uses the application context so a cached helper does not hold on to the caller's
        // activity.
        this.preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls for one name cannot create two helpers.
     */
    public static synchronized PrefsHelper getInstance(Context context, String name) {
        PrefsHelper instance = instances.get(name);
        if (instance == null) {
            instance = new PrefsHelper(context, name);
            instances.put(name, instance);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
