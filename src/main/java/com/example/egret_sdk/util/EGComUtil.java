package com.example.egret_sdk.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Message separators, logging and the full-screen switch.
 */
public class EGComUtil {

    // Separates a message's type from its payload.
    public static final String sp = "@@";
    // Separates the fields inside a payload.
    public static final String sp2 = "##";

    public static void log(String str) {
        Log.d("EGComUtil", str);
    }

    public static String groupSendStr(String sep, String... parts) {
        return String.join(sep, parts);
    }

    /**
     * Hides (or shows again) the status and navigation bars.
     */
    public static void NavigationBarStatusBar(Activity activity, boolean hide) {
        View decorView = activity.getWindow().getDecorView();
        if (hide) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
