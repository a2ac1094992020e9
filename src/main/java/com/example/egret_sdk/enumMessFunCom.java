package com.example.egret_sdk;

/**
 * Type codes of the messages between the Egret page and native code. 1 to 6 come from the DSP
 * side, 7 is the back key.
 */
public class enumMessFunCom {
    public static final int changeType = 1, changeTypes = 2, openCsp = 3, closeCsp = 4, openDsp = 5, closeDsp = 6;
    public static final int back = 7, nativeInfo = 8, exit = 9, toaster = 10, playVideo = 11;
    public static final int onPlaySp = 12, onPlayHf = 13, onHideHf = 14, onPlayCp = 15;
    public static final int dsp = 16, exitDsp = 17, dspData = 18;
    public static final int openliulanqi = 19, openUrl = 20, copyText = 21, getCopyText = 22, test = 23;
    public static final int onReward = 24, onSpFail = 25, onSpClose = 26, tips = 27, tipsWin = 28;
}
