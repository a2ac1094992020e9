/*
 * Builds a fresh privacy screen per test from the StartTest helpers, then drives its buttons,
 * dialog and back key and checks what opens or finishes.
 */
package com.example.egret_sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Declining, a returning user, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * JUnit makes a new instance for each test, so this launch runs once per test, before the test
     * body.
     */
    private final EGPrivacyActivity privacy = StartTest.launch(StartTest.extras("127.0.0.1:8080"), 0x20000);

    private Button confirm(int which) {
        privacy.findViewById(R.id.btn_bu_tongyi).performClick();
        Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        button.performClick();
        // Idling the main looper runs the work the click posted before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return button;
    }

    @Test
    public void declineAsksToConfirm() {
        // The positive button goes on to the launch step and keeps this screen; the negative one
        // finishes it.
        assertEquals("同意协议", confirm(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(EGLaunchActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertFalse(privacy.isFinishing());

        assertEquals("退出游戏", confirm(AlertDialog.BUTTON_NEGATIVE).getText());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void returningUserSkipsThePrompt() {
        Intent intent = StartTest.extras("127.0.0.1:8080");
        intent.removeExtra("GAME_ID");
        // The field's launch already ran in this test, so this is a repeat visit: the prompt layer
        // stays hidden and the game opens without agreeing.
        EGPrivacyActivity again = StartTest.launch(intent, 0x20000);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.mainLayer).getVisibility());
        // A missing extra leaves GAME_ID null.
        assertNull(EGLaunchActivity.GAME_ID);
        assertTrue(StartTest.toGame(again).get().findViewById(R.id.egretGameFrame).isShown());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        // 2500 ms passes the 2 s window, so the next press starts a new one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));

        // The page's exit message on the game screen is a back press too.
        privacy.findViewById(R.id.btn_tongyi).performClick();
        EGMainActivity game = StartTest.toGame(privacy).get();
        game.nativeAndroid.callFromPage("messFunSendNative", "" + enumMessFunCom.exit);
        // The first exit message only showed a second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(privacy.isFinishing());

        // This one falls within the new window, so every kept activity is finished, the privacy
        // screen included.
        game.nativeAndroid.callFromPage("messFunSendNative", "" + enumMessFunCom.exit);
        assertTrue(game.isFinishing());
        assertTrue(privacy.isFinishing());
    }
}
