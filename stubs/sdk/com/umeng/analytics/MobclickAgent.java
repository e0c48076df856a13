// Stand-in for Umeng's analytics SDK (not served by any registry here): keeps the page and
// process events the app reports in memory instead of sending them to the analytics service.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public static boolean debugMode;
    public static final List<String> events = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onPageStart(String page) {
        events.add("start:" + page);
    }

    public static void onPageEnd(String page) {
        events.add("end:" + page);
    }

    public static void onKillProcess(Context context) {
        events.add("kill");
    }
}
