/*
 * Reads Android system properties by reflection on android.os.SystemProperties and uses that
 * lookup to detect Flyme builds. getSystemProperty returns null if any reflective step throws,
 * else the property value or the given default.
 */
package app.imaging;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取系统信息
 */
public class SystemPropertyUtils {
    public static String getSystemProperty(String propName, String defaultValue) {
        String value = null;
        try {
            Class<?> sysPropClazz = Class.forName("android.os.SystemProperties");
            Method getMethod = sysPropClazz.getMethod("get", String.class, String.class);
            // get is static, so the receiver object passed to invoke is ignored.
            value = (String) getMethod.invoke(sysPropClazz, propName, defaultValue);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return value;
    }

    /**
     * 判断是否是魅族手机
     */
    public static boolean isFlyme() {
        String displayId = getSystemProperty("ro.build.display.id", "");
        // Covers both the empty default and the null returned when the lookup fails.
        if (TextUtils.isEmpty(displayId)) {
            return false;
        }
        // The lowercase check catches any capitalization, so a display id such as "Flyme OS"
        // matches only through toLowerCase.
        return displayId.contains("flyme") || displayId.toLowerCase().contains("flyme");
    }
}
