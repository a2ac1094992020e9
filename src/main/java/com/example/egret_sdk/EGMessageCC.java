/*
 * Singleton bridge between native code and the Egret game's JavaScript. init stores the activity
 * and runtime and registers the messFunSendNative interface, so messages from JS arrive at
 * readMess; native code replies through sendMess over messFunSendJs. A message is a type, the text
 * form of an enumMessFunCom value, optionally followed by EGComUtil.sp and a payload. readMess
 * dispatches on the type to device info, exit, toasts, video, ads and banners, DSP state, browser
 * or web view, and clipboard. Many branches go through EGMainActivity.instance, so they need that
 * activity to exist.
 */
package com.example.egret_sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.JW99593311.JWQJGamePlaza03.comm.DWActivityCon;
import com.JW99593311.JWQJGamePlaza03.comm.DWUserObj;
import com.JW99593311.JWQJGamePlaza03.comm.DWUtil;
import com.ad.AdApiCC;
import com.example.egret_sdk.egdsp.EGDspCC;
import com.example.egret_sdk.util.EGComUtil;
import com.example.egret_sdk.util.EGNetUtil;
import com.ycbjie.dsp.DspCC;

import java.util.Random;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class EGMessageCC {

    private final String TAG = "EGMessageCC";

    /**
     * Created lazily by ins() with no locking; every callback goes through ins(), so all of them
     * share this one object.
     */
    public static EGMessageCC instance;
    private Activity activity;
    private EgretNativeAndroid nativeAndroid;
    /**
     * Interface names shared with the game script; renaming either one breaks the channel in that
     * direction.
     */
    private static String messFunSendJs = "messFunSendJs";
    private static String messFunSendNative = "messFunSendNative";



    public static EGMessageCC ins(){
        if(instance==null){
            instance=new EGMessageCC();
        }
        return instance;
    }
    /**
     * Must run before messages can flow, because listenEgret needs nativeAndroid and sendMess does
     * nothing while it is null.
     */
    public void init(Activity activity, EgretNativeAndroid nativeAndroid){
        this.activity=activity;
        this.nativeAndroid=nativeAndroid;
        listenEgret();
    }

    //监听接收消息-----------------------------------------------------------
    private void listenEgret() {
        Log.i( TAG,"listenEgret");
        nativeAndroid.setExternalInterface(messFunSendNative, new INativePlayer.INativeInterface(){
            @Override
            public void callback(String message) {

                ins().readMess(message);
            }
        });

    }

   /**
    * A null message sends the type alone, while any non-null message, even "", adds the separator.
    * Type "7" with "abc" sends "7", then sp, then "abc". The string is built even when nothing is
    * sent.
    */
   public void sendMess(String type, String message){
        if(message!= null){
            type= type + EGComUtil.sp   + message;

        }
        if(nativeAndroid==null){
            return;
        }

        EGComUtil.log("发送_"+type);
        nativeAndroid.callExternalInterface(messFunSendJs,type );
    }

    /**
     * Branches that read param[1] need a separator in the message; a bare type yields a
     * one-element array, and param[1] then throws ArrayIndexOutOfBoundsException.
     */
    private void readMess(String message){
        EGComUtil.log("接收_"+message);

        // split treats sp as a regular expression; the limit -1 keeps an empty payload as param[1].
        String[] param = message.split(EGComUtil.sp, -1);

        // Types are compared as strings against each enum value's text form; an unmatched type
        // falls through with no reply.
        String type= param[0];

        // The reply joins 19 fields with sp2 in fixed order, the literal "0" being the 16th, so
        // the script reads them by position and any reordering or insertion shifts every later
        // field.
        if(type.equals(enumMessFunCom.nativeInfo + "")){
            ins().sendMess( enumMessFunCom.nativeInfo+"",
                    EGComUtil.groupSendStr(EGComUtil.sp2,
                            EGLaunchActivity.GAME_ID,
                            EGLaunchActivity.APP_ID,
                            EGLaunchActivity.APP_KEY,
                            DWUtil.resIp,
                            DWUtil.gServerIp,
                            DWUtil.gserverPort,
                            EGLaunchActivity.PACKAGE_NAME,
                            DWUtil.loginData.user_id,
                            DWUserObj.s_curUserName,
                            DWUtil.setting,
                            DWUtil.onLineVersion,
                            DWUtil.s_versionName,
                            DWUtil.s_deviceUuid,
                            DWUtil.wxToken,
                            DWUtil.wxOpenid,
                            "0",
                            DWUtil.onLineversionName,
                            DWUtil.dspType,
                            DWUtil.dspTypeTest



                    )

            );
        }else if(type.equals(enumMessFunCom.exit + "")){
            //退出
            DWActivityCon.getInstance().onKeyDown(EGMainActivity.instance);
        }else if(type.equals(enumMessFunCom.toaster + "")){
            //吐司
            DWUtil.showToast(activity,param[1],Toast.LENGTH_LONG);
        }else if(type.equals(enumMessFunCom.playVideo + "")){
            //播放视频
            Intent intent=new Intent(EGMainActivity.instance,EGVideoActivity.class);
            intent.putExtra("videoUrl", param[1]);
            EGMainActivity.instance.startActivity(intent);

        }  else if(type.equals(enumMessFunCom.onPlaySp + "")){
            //视屏
            AdApiCC.ins().playAd(EGMainActivity.instance,Integer.parseInt(param[1]),2, null);

        }else if(type.equals(enumMessFunCom.onPlayHf + "")){
            //横幅
            final RelativeLayout bannerConBig=EGMainActivity.instance.findViewById(R.id.bannerConGameBig);
            // The banner branch shows the outer container, loads the ad into bannerConGame, then
            // sets up the four close buttons.
            bannerConBig.setVisibility(View.VISIBLE);
            FrameLayout bannerAdView=EGMainActivity.instance.findViewById(R.id.bannerConGame);
            AdApiCC.ins().playAd(EGMainActivity.instance,0,3,bannerAdView);

            int [] btnCloses={ R.id.btnCloseBanner1,R.id.btnCloseBanner2,R.id.btnCloseBanner3,R.id.btnCloseBanner4 };
            int [] imgCloses={ R.id.imgCloseBanner1,R.id.imgCloseBanner2,R.id.imgCloseBanner3,R.id.imgCloseBanner4 };
            // nextInt(4) picks 0 to 3. Exactly one of the four close buttons and its matching
            // image ends up visible.
            int randIndex=   new Random().nextInt(btnCloses.length);
            for(int ii=0;ii<btnCloses.length;ii++){
                final ImageButton btnCloseBanner=EGMainActivity.instance.findViewById(btnCloses[ii]);

                btnCloseBanner.setVisibility(View.INVISIBLE);
                final ImageView imgCloseBanner=EGMainActivity.instance.findViewById(imgCloses[ii]);
                imgCloseBanner.setVisibility(View.INVISIBLE);

                if(ii == randIndex){
                    btnCloseBanner.setVisibility(View.VISIBLE);
                    imgCloseBanner.setVisibility(View.VISIBLE);
                }
                // On click, nextInt(100) yields 0 to 99. For values 0 to 79, 80 of 100, the whole
                // banner container is hidden. For 80 to 99 only the clicked button is hidden, and
                // its image and the banner stay visible.
                btnCloseBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if((new Random().nextInt(100))<80){
                            bannerConBig.setVisibility(View.INVISIBLE);
                        }else{
                            btnCloseBanner.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

        }
        else if(type.equals(enumMessFunCom.onHideHf + "")){
            //隐藏横幅
            RelativeLayout bannerCon=EGMainActivity.instance.findViewById(R.id.bannerConGameBig);
            // Only hides the outer container; the ad view inside is left as it is.
            bannerCon.setVisibility(View.INVISIBLE);

        }else if(type.equals(enumMessFunCom.onPlayCp + "")){
            //插屏
            String vPara="?appId=" + DWUtil.appId+"&versionName=" + DWUtil.s_versionName;
            // Both counter requests carry appId and versionName; one is sent before playAd is
            // called and the other after it returns, which is not necessarily when the ad has
            // finished.
            EGNetUtil.httpGet("http://" + EGLaunchActivity.SERVER_IP + "/admin.php/index/Gamedata/save_guanggao_count" +vPara);
            AdApiCC.ins().playAd(EGMainActivity.instance,Integer.parseInt(param[1]),1,null);
            EGNetUtil.httpGet("http://" + EGLaunchActivity.SERVER_IP + "/admin.php/index/Gamedata/save_guanggao_count_xx" +vPara);
        }else if(type.equals(enumMessFunCom.dsp + "")){
            //游戏数据接口
           EGDspCC.getInstance().init();

        }else if(type.equals(enumMessFunCom.exitDsp + "")){
            //游戏数据接口
           EGDspCC.getInstance().setShow(false);

        }else if(type.equals(enumMessFunCom.dspData + "")){

            //游戏数据接口
            try {
                // The payload must be JSON with a string dspUrl. On a parse error or a missing
                // key, the error is logged and both dspUrl and dspData keep their previous values.
                JSONObject jsonData = new JSONObject( param[1] );
                DspCC.dspUrl = jsonData.getString("dspUrl");
                DspCC.dspData = param[1];
            } catch (JSONException e) {
                Log.e(TAG, "dspData: " + e.getMessage());
            }



        }else if(type.equals(enumMessFunCom.openliulanqi + "")){
            //打开浏览器
            DWUtil.openLiulanqi( EGMainActivity.instance,param[1]);
        }else if(type.equals(enumMessFunCom.openUrl + "")){
            //应用内打开网页
            EGWebViewCC.ins().open(param[1]);
        }else if(type.equals(enumMessFunCom.copyText + "")){
            //复制文字
            DWUtil.copyText(param[1], EGMainActivity.instance);
        }else if(type.equals(enumMessFunCom.getCopyText + "")){
            //获取复制文字
            String copyText= DWUtil.getCopyText(EGMainActivity.instance);
            // When the clipboard yields null no reply is sent, so the script gets nothing back
            // rather than an empty message.
            if(copyText != null){
                EGMessageCC.ins().sendMess(enumMessFunCom.getCopyText + "", copyText);
            }

        }else if(type.equals(enumMessFunCom.test + "")){

        }
    }




    /**
     * These three callbacks pass a null payload, so JS gets the bare type with no separator; the
     * reward callback sends the onReward type, not an onSp-named one.
     */
    public void onSpReward(){
        EGComUtil.log("EGMessageCConSpReward");
        ins().sendMess(enumMessFunCom.onReward+"",null);
    }
    public void onSpFail(){
        EGComUtil.log("EGMessageCConSpFail");
        ins().sendMess(enumMessFunCom.onSpFail+"",null);
    }
    public void onSpClose(){
        EGComUtil.log("EGMessageCConSpClose");
        ins().sendMess(enumMessFunCom.onSpClose+"",null);
    }

    /**
     * Both tips senders pass the text as payload; a null tips sends the bare type.
     */
    public void sendEgretTips(String tips ){
        EGComUtil.log("EGMessageCCsendEgretTips");
        ins().sendMess(enumMessFunCom.tips+"",tips);
    }
    public void sendEgretTipsWin(String tips ){
        EGComUtil.log("EGMessageCCsendEgretTipsWin");
        ins().sendMess(enumMessFunCom.tipsWin+"",tips);
    }
}
