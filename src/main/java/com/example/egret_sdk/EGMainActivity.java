/*
 * Hosts the Egret native runtime inside an activity. onCreate creates EgretNativeAndroid, checks
 * OpenGL ES support, sets its config, registers a JS interface and initializes it against the
 * local index page, then adds its root frame to the layout. After that it initializes analytics,
 * EGMessageCC (which stores this runtime for the JS message channel) and the ad API, and registers
 * a callback that forwards numbered DSP events to the game as messages. Lifecycle methods pause
 * and resume the runtime, and the back key becomes a message to the game. The static instance is
 * how other classes reach this activity.
 */
package com.example.egret_sdk;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.JW99593311.JWQJGamePlaza03.comm.DWActivityCon;
import com.JW99593311.JWQJGamePlaza03.comm.DWUtil;
import com.ad.AdApiCC;
import com.example.egret_sdk.util.EGComUtil;
import com.example.egret_sdk.util.EGResId;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ycbjie.dsp.DspCC;
import com.ycbjie.dsp.DspToEgCallBack;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class EGMainActivity extends AppCompatActivity {

    /**
     * Copied into config.showFPS only in onCreate, so it must be set before this activity is
     * created to take effect.
     */
    static public boolean isShowFps;

    /**
     * Set in onCreate and cleared in onDestroy; EGMessageCC uses it to start activities and find
     * views, so those branches need this activity to be alive.
     */
    public static EGMainActivity instance;
    public EgretNativeAndroid nativeAndroid;
    private final String TAG = "MainActivity-----";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DWActivityCon.getInstance().addActivity(this);

        EGResId.init( this.getPackageName());

        instance = this;
        nativeAndroid = new EgretNativeAndroid(this);

        // Both early returns leave the activity with no content view and skip the EGMessageCC and
        // ad setup further down.
        if (!nativeAndroid.checkGlEsVersion()) {
            DWUtil.showToast(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG);
            return;
        }

        nativeAndroid.config.showFPS = isShowFps;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        nativeAndroid.config.preloadPath = EGLaunchActivity.PROLOAD_PATH;

        // The interface is registered before initialize, so it is already in place when the
        // runtime starts.
        setExternalInterfaces();

        if (!nativeAndroid.initialize("http://native/index.html")) {
            DWUtil.showToast(this, "Initialize native failed.", Toast.LENGTH_LONG);
            return;
        }




        // The content view is set only after initialize succeeds, because the runtime's root frame
        // is then added into egretGameFrame.
        setContentView(R.layout.eg_activity_dsp);

        ViewGroup lytGame = findViewById(R.id.egretGameFrame);
        lytGame.addView(nativeAndroid.getRootFrameLayout());

        //友盟分析 初始化
        UMConfigure.init(this, DWUtil.umKey,EGLaunchActivity.APP_ID, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);


        // Hands this activity and runtime to the message singleton; until this runs,
        // EGMessageCC.sendMess has no runtime and drops messages.
        EGMessageCC.ins().init(instance,nativeAndroid);

        AdApiCC.ins().init(instance);


        //游戏数据接口-------------------------------------------
        DspCC.setDspToEgCallBack(this, new DspToEgCallBack() {
            @Override
            public void run(int type, String data) {
                // Maps DSP callback codes 1 to 6 onto message types and passes data through
                // unchanged, e.g. code 3 with "x" sends openCsp with payload "x"; any other code
                // is ignored.
                switch (type) {
                    case 1:
                        //改变大小
                        EGMessageCC.ins().sendMess(enumMessFunCom.changeType + "", data);
                        break;

                    case 2:
                        //改变大小与位置
                        EGMessageCC.ins().sendMess(enumMessFunCom.changeTypes + "", data);
                        break;

                    case 3:
                        //开启游戏素材
                        EGMessageCC.ins().sendMess(enumMessFunCom.openCsp + "", data);
                        break;

                    case 4:
                        //关闭游戏素材
                        EGMessageCC.ins().sendMess(enumMessFunCom.closeCsp + "", data);
                        break;

                    case 5:
                        //开启 游戏弹窗
                        EGMessageCC.ins().sendMess(enumMessFunCom.openDsp + "", data);
                        break;

                    case 6:
                        //关闭 游戏弹窗
                        EGMessageCC.ins().sendMess(enumMessFunCom.closeDsp + "", data);
                        break;
                }
            }
        });



    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        MobclickAgent.onResume(this);
    }

    /**
     * Set external interfaces.
     * 设置对外接口方法
     */
    private void setExternalInterfaces() {
        // Echo channel: a JS call to sendToNative with "hi" is logged and answered on sendToJS
        // with "Native get message: hi".
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String str = "Native get message: " + message;
                Log.d(TAG, str);
                nativeAndroid.callExternalInterface("sendToJS", str);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DWActivityCon.getInstance().removeActivity(this);
        // Clears the static only if it still points here, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the in-app web view is open every key is consumed, including back, so the game
        // receives no back message then.
        if (EGWebViewCC.ins().isOpen) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The empty but non-null payload makes sendMess append the separator, so JS receives
            // the back type followed by EGComUtil.sp; returning true keeps the system from closing
            // the activity.
            EGMessageCC.ins().sendMess(enumMessFunCom.back + "", "");

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        //隐藏状态栏
        EGComUtil.NavigationBarStatusBar(this, true);

    }



}
