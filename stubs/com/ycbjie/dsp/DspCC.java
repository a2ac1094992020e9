// Stand-in for the DSP library: it keeps the DSP page's url and data, and the game's callback in
// dspToEgCallBack, where the DSP side (or a run) calls it.
package com.ycbjie.dsp;

import android.app.Activity;

public class DspCC {

    public static String dspUrl;
    public static String dspData;
    public static DspToEgCallBack dspToEgCallBack;

    public static void setDspToEgCallBack(Activity activity, DspToEgCallBack callBack) {
        dspToEgCallBack = callBack;
    }
}
