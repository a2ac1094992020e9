package com.JW99593311.JWQJGamePlaza03.comm;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities so that leaving the game finishes them all.
 */
public class DWActivityCon {

    private static DWActivityCon instance;
    private final List<Activity> activities = new ArrayList<>();
    // Until this time a back press exits; 0 before the first press.
    private long exitUntil;

    public static DWActivityCon getInstance() {
        if (instance == null) {
            instance = new DWActivityCon();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * The first back press asks for a second one; a second within 2 s exits.
     */
    public void onKeyDown(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (now < exitUntil) {
            exit();
        } else {
            exitUntil = now + 2000;
            DWUtil.showToast(activity, "再按一次退出游戏", Toast.LENGTH_SHORT);
        }
    }
}
