// Stand-in for the ad service: no ads are fetched. A banner (type 3) is a placeholder view in the
// given container; a rewarded video (type 2) reports its reward, then its close, to the page; an
// interstitial (type 1) shows nothing.
package com.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.egret_sdk.EGMessageCC;

public class AdApiCC {

    private static AdApiCC instance;

    public static AdApiCC ins() {
        if (instance == null) {
            instance = new AdApiCC();
        }
        return instance;
    }

    public void init(Activity activity) {
        Log.i("AdApiCC", "init");
    }

    public void playAd(Activity activity, int adId, int type, FrameLayout container) {
        Log.i("AdApiCC", "playAd " + adId + " type " + type);
        if (type == 3) {
            TextView banner = new TextView(activity);
            banner.setText("AD");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.YELLOW);
            container.addView(banner);
        } else if (type == 2) {
            EGMessageCC.ins().onSpReward();
            EGMessageCC.ins().onSpClose();
        }
    }
}
