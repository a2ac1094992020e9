/*
 * Static fields hold account, server, version and DSP values that other code assigns and reads
 * directly. The methods are stateless helpers over a Context: a toast, opening a link, the
 * clipboard, and a once-only flag kept in the private preferences file "DWUtil".
 */
package com.JW99593311.JWQJGamePlaza03.comm;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

/**
 * Account, server and version data shared with the game page, and small device helpers.
 */
public class DWUtil {

    /**
     * Each starts as an empty string, not null, so code that joins them before they are set gets
     * empty fields.
     */
    public static String appId = "", umKey = "", s_versionName = "", s_deviceUuid = "";
    public static String resIp = "", gServerIp = "", gserverPort = "", setting = "";
    public static String onLineVersion = "", onLineversionName = "", wxToken = "", wxOpenid = "";
    public static String dspType = "", dspTypeTest = "";
    public static LoginData loginData = new LoginData();

    public static class LoginData {
        public String user_id = "";
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void openLiulanqi(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copyText(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or null when it holds none.
     */
    public static String getCopyText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Returns null for no clip, for an empty clip, or for a first item without text; only item
        // 0 is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * True on the app's first call only.
     */
    public static boolean isFirstEnter(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DWUtil", Context.MODE_PRIVATE);
        boolean first = sp.getBoolean("isFirstEnter", true);
        // False is written on every call, so the first call reads the default true and returns it,
        // and every later call reads false.
        sp.edit().putBoolean("isFirstEnter", false).apply();
        return first;
    }
}
