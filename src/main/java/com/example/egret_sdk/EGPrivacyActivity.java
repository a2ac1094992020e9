/*
 * Gate shown before EGLaunchActivity. onCreate copies config strings from the launching intent
 * into EGLaunchActivity's static fields and registers with DWActivityCon. If DWUtil.isFirstEnter
 * returns false it forwards straight away; otherwise it shows the agreement layer. The agree
 * button forwards as well. The disagree button opens a confirm dialog that either exits every
 * tracked activity or forwards in the same way as agree. The back key is handed to DWActivityCon.
 */
package com.example.egret_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.JW99593311.JWQJGamePlaza03.comm.DWActivityCon;
import com.JW99593311.JWQJGamePlaza03.comm.DWUtil;
import com.example.egret_sdk.util.EGComUtil;
import com.example.egret_sdk.util.EGResId;

public class EGPrivacyActivity  extends Activity {

    public static EGPrivacyActivity instance;

    private Button btn_bu_tongyi;
    private Button btn_tongyi;
    private LinearLayout mainLayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent= getIntent();

        // getStringExtra returns null for a missing extra, so any value the launching intent omits
        // replaces the earlier static value with null.
        EGLaunchActivity.IS_DEBUG_RES_IP = intent.getStringExtra("IS_DEBUG_RES_IP");
        EGLaunchActivity.SERVER_IP = intent.getStringExtra("SERVER_IP");
        EGLaunchActivity.GAME_ID = intent.getStringExtra("GAME_ID");
        EGLaunchActivity.APP_ID = intent.getStringExtra("APP_ID");
        EGLaunchActivity.APP_KEY = intent.getStringExtra("APP_KEY");
        EGLaunchActivity.RES_GAME_ID = intent.getStringExtra("RES_GAME_ID");

        this.setContentView(R.layout.eg_activity_privacy);


        EGResId.init( this.getPackageName());

        DWActivityCon.getInstance().addActivity(this);

        instance=this;

        // When isFirstEnter is false, EGLaunchActivity starts at once and the agreement UI is
        // never wired up. This activity is not finished, so it stays in the task and in
        // DWActivityCon's list.
        if(!DWUtil.isFirstEnter(this)){
            //不用弹隐私窗
            startActivity(new Intent(this,EGLaunchActivity.class));
            return;
        }


        btn_bu_tongyi = findViewById(R.id.btn_bu_tongyi);
        btn_tongyi = findViewById(R.id.btn_tongyi);
        mainLayer = findViewById(R.id.mainLayer);
        // The agreement layer is made visible only on this first-entry path.
        mainLayer.setVisibility(View.VISIBLE);

        btn_bu_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The static instance equals this here, since it was assigned earlier in onCreate,
                // so the dialog is attached to this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                builder.setTitle("温馨提示：");
                builder.setMessage("不同意将退出游戏，你确定吗？");
                builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exits through DWActivityCon, which tracks the activities that call
                        // addActivity, including this one and EGMainActivity.
                        DWActivityCon.getInstance().exit();

                    }
                });
                // The dialog's agree button starts EGLaunchActivity exactly as btn_tongyi does,
                // without closing this activity.
                builder.setPositiveButton("同意协议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EGComUtil.log("xxxxxxxxxxxxxxxxxxxxx2");
                        Intent intent = new Intent(EGPrivacyActivity.this, EGLaunchActivity.class);
                        instance.startActivity(intent);
                    }
                });
                builder.show();


            }
        });


        btn_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EGComUtil.log("xxxxxxxxxxxxxxxxxxxxx3");
                Intent intent = new Intent(EGPrivacyActivity.this, EGLaunchActivity.class);
                instance.startActivity(intent);
            }
        });




    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and handed to DWActivityCon with this activity.
            DWActivityCon.getInstance().onKeyDown(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        EGComUtil.NavigationBarStatusBar(this, true);
    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DWActivityCon.getInstance().removeActivity(this);
        // Clears the static only if it still refers to this object, so a newer instance keeps its
        // reference.
        if (instance == this) {
            instance = null;
        }
    }

}
