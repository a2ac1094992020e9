package com.example.egret_sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.JW99593311.JWQJGamePlaza03.comm.DWUtil;

/**
 * Launch step. Holds the launch settings that EGPrivacyActivity copies from its intent, fills in
 * the app's own ones, then opens the game screen.
 */
public class EGLaunchActivity extends Activity {

    public static String IS_DEBUG_RES_IP;
    public static String SERVER_IP;
    public static String GAME_ID;
    public static String APP_ID;
    public static String APP_KEY;
    public static String RES_GAME_ID;
    public static String PACKAGE_NAME;
    // The player's preload folder in the app's own storage.
    public static String PROLOAD_PATH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PACKAGE_NAME = getPackageName();
        PROLOAD_PATH = getFilesDir().getAbsolutePath() + "/egretGame/";
        DWUtil.appId = APP_ID;
        try {
            DWUtil.s_versionName = getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        startActivity(new Intent(this, EGMainActivity.class));
        finish();
    }
}
