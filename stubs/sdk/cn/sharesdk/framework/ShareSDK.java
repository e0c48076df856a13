// Stand-in for ShareSDK (not served by any registry here): hands out one Platform per name and
// keeps every share made through them, as {platform name, ShareParams}, in memory.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {

    public static final List<Object[]> shared = new ArrayList<>();
    public static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
