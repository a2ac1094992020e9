// Stand-in for the Egret native player, no engine: it keeps the config, url and interfaces, logs what
// goes to the page, and callFromPage plays the page calling an interface.
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {

    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public String preloadPath;
    }

    public final Config config = new Config();
    public String url;
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /**
     * Always true, and nothing loads into the empty layout; the real player starts its engine and
     * loads url here.
     */
    public boolean initialize(String url) {
        this.url = url;
        rootFrameLayout = new FrameLayout(activity);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + ": " + message);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    /** Plays the page calling the interface registered under name. */
    public void callFromPage(String name, String message) {
        // An unregistered name throws NullPointerException here.
        interfaces.get(name).callback(message);
    }
}
