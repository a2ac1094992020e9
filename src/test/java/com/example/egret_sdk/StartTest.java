/*
 * launch and toGame are shared with the other tests. launch fakes the device's OpenGL ES version
 * and opens the privacy screen with a given intent; toGame follows the started intents through the
 * launch step to the game screen. The one test here checks what the launch step fills in and where
 * the player's view ends up.
 */
package com.example.egret_sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.widget.Button;

import com.JW99593311.JWQJGamePlaza03.comm.DWUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: the launcher opens EGPrivacyActivity with the caller's extras on a device with
 * OpenGL ES 2.0; the user agrees and reaches the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The launch settings the privacy screen passes on; the server address comes from the caller,
     * so GameTest can use its local server.
     */
    static Intent extras(String serverIp) {
        return new Intent(RuntimeEnvironment.getApplication(), EGPrivacyActivity.class)
                .putExtra("IS_DEBUG_RES_IP", "0").putExtra("SERVER_IP", serverIp)
                .putExtra("GAME_ID", "101").putExtra("APP_ID", "app1")
                .putExtra("APP_KEY", "key1").putExtra("RES_GAME_ID", "201");
    }

    /** The device's part, then the launcher's. */
    static EGPrivacyActivity launch(Intent intent, int glEsVersion) {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = glEsVersion;
        Context context = RuntimeEnvironment.getApplication();
        // Set before the activities are built, and read when the game screen is created.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        return Robolectric.buildActivity(EGPrivacyActivity.class, intent).setup().get();
    }

    /** Starts EGLaunchActivity as the privacy screen asked, then the game screen it opens. */
    static ActivityController<EGMainActivity> toGame(Activity privacy) {
        // This takes the intent off the shadow's queue, so each started intent is seen once.
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(EGLaunchActivity.class.getName(), next.getComponent().getClassName());
        // Only created: the launch step finishes in onCreate, which the next line checks.
        Activity launchStep = Robolectric.buildActivity(EGLaunchActivity.class, next).create().get();
        assertTrue(launchStep.isFinishing());
        // Returns the controller so tests can pause and resume the game screen.
        return Robolectric.buildActivity(EGMainActivity.class, shadowOf(launchStep).getNextStartedActivity()).setup();
    }

    @Test
    public void agreeLeadsToTheGameScreen() {
        EGPrivacyActivity privacy = launch(extras("127.0.0.1:8080"), 0x20000);
        Button agree = privacy.findViewById(R.id.btn_tongyi);
        assertTrue(agree.isShown());
        System.out.println("Privacy screen: prompt shown " + agree.isShown() + ", button " + agree.getText());
        // Copied from the extras already, before agreeing.
        assertEquals("101", EGLaunchActivity.GAME_ID);

        agree.performClick();
        EGMainActivity game = toGame(privacy).get();
        assertEquals("com.example.egret_sdk", EGLaunchActivity.PACKAGE_NAME);
        assertEquals(game.getFilesDir() + "/egretGame/", EGLaunchActivity.PROLOAD_PATH);
        assertEquals("app1", DWUtil.appId);
        assertEquals("1.0", DWUtil.s_versionName);

        View root = game.nativeAndroid.getRootFrameLayout();
        System.out.println("Game screen: page " + game.nativeAndroid.url + " in egretGameFrame "
                + (root.getParent() == game.findViewById(R.id.egretGameFrame)));
        // The player's root view must sit directly in egretGameFrame.
        assertSame(game.findViewById(R.id.egretGameFrame), root.getParent());
    }
}
