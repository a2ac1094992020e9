/*
 * Each test starts a local HTTP server, walks the start path through StartTest with GL ES 2.0 and
 * the agree button, and keeps the game screen's controller. Messages from the page are played with
 * fromPage through the player stub's registered interface. Answers are read back from the stub's
 * log, and the server catches the requests the game screen sends out.
 */
package com.example.egret_sdk;

import static com.example.egret_sdk.enumMessFunCom.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.example.egret_sdk.util.EGComUtil;
import com.sun.net.httpserver.HttpServer;
import com.ycbjie.dsp.DspCC;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

/**
 * The game screen as the app opens it. The page is played through the player
 * stand-in, which logs what it hands on to the page (tag EgretNativeAndroid).
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private static final String sp = EGComUtil.sp;
    /**
     * Request URIs the local server got; a blocking queue because they arrive on server threads
     * and the test waits for them.
     */
    private final BlockingQueue<String> served = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ActivityController<EGMainActivity> controller;
    private EGMainActivity game;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when building the extras.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            served.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        // 0x20000 is OpenGL ES 2.0, the least the player stub accepts.
        EGPrivacyActivity privacy = StartTest.launch(StartTest.extras("127.0.0.1:" + server.getAddress().getPort()), 0x20000);
        privacy.findViewById(R.id.btn_tongyi).performClick();
        controller = StartTest.toGame(privacy);
        game = controller.get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void fromPage(Object... message) {
        // One argument sends the type alone, so fromPage(nativeInfo) sends "8"; two join type and
        // payload with sp, so fromPage(openUrl, url) sends "20@@" plus the url; later arguments
        // are dropped.
        game.nativeAndroid.callFromPage("messFunSendNative", message.length == 1 ? "" + message[0] : message[0] + sp + message[1]);
    }

    private static List<ShadowLog.LogItem> player() {
        return ShadowLog.getLogsForTag("EgretNativeAndroid");
    }

    private static String last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    /** The last message sent to the page. */
    private static String page() {
        // Strips the interface prefix the stub logs, turning "messFunSendJs: 7@@" into "7@@";
        // other interfaces such as sendToJS keep theirs.
        return last("EgretNativeAndroid").replace("messFunSendJs: ", "");
    }

    @Test
    public void playerIsConfiguredAndNeedsGlEs2() {
        assertEquals(30, game.nativeAndroid.config.fpsLogTime);
        assertEquals(EGLaunchActivity.PROLOAD_PATH, game.nativeAndroid.config.preloadPath);
        assertEquals("setProcessEvent true", last("UMConfigure"));

        // 0x10000 is below the stub's check, so this second game screen must refuse with a toast
        // and build no game frame.
        EGMainActivity old = StartTest.toGame(StartTest.launch(StartTest.extras("x"), 0x10000)).get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(old.findViewById(R.id.egretGameFrame));
    }

    @Test
    public void pauseAndResumeReachPlayerAndAnalytics() {
        controller.pause();
        assertEquals("pause", page());
        assertEquals("onPause", last("MobclickAgent"));
        controller.resume();
        assertEquals("resume", page());
        assertEquals("onResume", last("MobclickAgent"));
    }

    @Test
    public void backGoesToThePageUnlessTheWebViewIsOpen() {
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, key));
        // Back carries the back type with an empty payload.
        assertEquals(back + sp, page());

        fromPage(openUrl, "http://127.0.0.1/page");
        ViewGroup content = game.findViewById(android.R.id.content);
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("http://127.0.0.1/page", shadowOf((WebView) layer.getChildAt(0)).getLastLoadedUrl());
        // While the layer is open, keys are consumed but nothing is sent to the page.
        int sent = player().size();
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, key));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, key));
        assertEquals(sent, player().size());

        // Child 1 is the close button, child 0 the WebView.
        layer.getChildAt(1).performClick();
        assertFalse(EGWebViewCC.ins().isOpen);
        assertNull(layer.getParent());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, key);
        // Once the layer is closed, back reaches the page again: exactly one more log line.
        assertEquals(sent + 1, player().size());
    }

    @Test
    public void sendToNativeEchoes() {
        game.nativeAndroid.callFromPage("sendToNative", "hi");
        assertEquals("sendToJS: Native get message: hi", page());
    }

    @Test
    public void nativeInfoRepliesInOrder() {
        fromPage(nativeInfo);
        // Nineteen fields in a fixed order; the filled ones come from the extras and the package:
        // game id, app id, key, package name and version name.
        assertEquals(nativeInfo + sp + String.join(EGComUtil.sp2, "101", "app1", "key1", "", "", "",
                "com.example.egret_sdk", "", "", "", "", "1.0", "", "", "", "0", "", "", ""), page());
    }

    @Test
    public void toasterAndBrowser() {
        fromPage(toaster, "");
        assertEquals("", ShadowToast.getTextOfLatestToast());
        fromPage(toaster, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        fromPage(openliulanqi, "http://127.0.0.1/x");
        // The link leaves the app through an ACTION_VIEW intent, not the in-app web view.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/x", intent.getDataString());
    }

    @Test
    public void playVideoPlaysUntilTheEnd() {
        fromPage(playVideo, "http://127.0.0.1/v.mp4");
        // Built from the intent the game started, so the extra reaches the video screen.
        EGVideoActivity video = Robolectric.buildActivity(EGVideoActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        ViewGroup content = video.findViewById(android.R.id.content);
        ShadowVideoView view = shadowOf((VideoView) content.getChildAt(0));
        assertEquals("http://127.0.0.1/v.mp4", view.getVideoURIString());
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        // Robolectric plays no media, so the end is signalled by hand.
        view.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    @Test
    public void rewardedVideoReportsRewardThenClose() {
        fromPage(onPlaySp, 5);
        // The ad stub reports reward and close together, so the reward is the second-to-last line.
        assertEquals("messFunSendJs: " + onReward, player().get(player().size() - 2).msg);
        assertEquals("" + onSpClose, page());
    }

    @Test
    public void bannerShowsOneCloseButton() {
        fromPage(onPlayHf);
        ViewGroup banner = game.findViewById(R.id.bannerConGameBig);
        assertTrue(banner.isShown());
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.bannerConGame)).getChildCount());
        View shown = null;
        int visible = 0;
        // Child 0 is skipped; of the rest exactly two may be visible, and the ImageButton among
        // them is the one clicked.
        for (int i = 1; i < banner.getChildCount(); i++) {
            View view = banner.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                visible++;
                shown = view instanceof ImageButton ? view : shown;
            }
        }
        assertEquals(2, visible);
        // The view just before that button must show as well.
        assertTrue(banner.getChildAt(banner.indexOfChild(shown) - 1).isShown());
        shown.performClick();
        assertFalse(shown.isShown());

        fromPage(onPlayHf);
        fromPage(onHideHf);
        assertFalse(banner.isShown());
    }

    @Test
    public void interstitialIsCountedTwiceOnTheServer() throws Exception {
        fromPage(onPlayCp, 3);
        String path = "/admin.php/index/Gamedata/save_guanggao_count", query = "?appId=app1&versionName=1.0";
        // Both counters must be hit with the same query. They are compared as sets because the two
        // requests may finish in either order, and poll gives null after 10 s, which fails the
        // check.
        assertEquals(Set.of(path + query, path + "_xx" + query),
                Set.of(served.poll(10, TimeUnit.SECONDS), served.poll(10, TimeUnit.SECONDS)));
    }

    @Test
    public void dspLayerLoadsShowsAndHides() {
        String data = "{\"dspUrl\":\"http://127.0.0.1/dsp\"}";
        fromPage(dspData, data);
        // Invalid JSON and an object without dspUrl must leave the first values untouched.
        fromPage(dspData, "not json");
        fromPage(dspData, "{}");
        assertEquals("http://127.0.0.1/dsp", DspCC.dspUrl);
        assertEquals(data, DspCC.dspData);

        fromPage(dsp);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The DSP web view is the newest child of the content view.
        WebView layer = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("http://127.0.0.1/dsp", shadowOf(layer).getLastLoadedUrl());
        assertTrue(layer.isShown());
        fromPage(exitDsp);
        assertFalse(layer.isShown());
    }

    @Test
    public void clipboardTextComesBack() {
        int sent = player().size();
        // With an empty clipboard getCopyText answers nothing, and test sends nothing either.
        fromPage(getCopyText);
        fromPage(test);
        assertEquals(sent, player().size());
        fromPage(copyText, "hello");
        fromPage(getCopyText);
        assertEquals(getCopyText + sp + "hello", page());
    }

    @Test
    public void dspCallbackTypesReachThePage() {
        for (int type = 1; type <= 6; type++) {
            // The game screen installed this callback; types 1 to 6 come back as type, sp, data.
            DspCC.dspToEgCallBack.run(type, "d" + type);
            assertEquals(type + sp + "d" + type, page());
        }
    }

    @Test
    public void outgoingNotices() {
        EGMessageCC.ins().onSpFail();
        assertEquals("" + onSpFail, page());
        EGMessageCC.ins().sendEgretTips("t");
        assertEquals(tips + sp + "t", page());
        EGMessageCC.ins().sendEgretTipsWin("w");
        assertEquals(tipsWin + sp + "w", page());
    }

    @Test
    public void focusChangeHidesTheBars() {
        View decor = game.getWindow().getDecorView();
        // Set back to visible first, so the check proves that gaining focus hides the bars again.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        controller.windowFocusChanged(true);
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }
}
