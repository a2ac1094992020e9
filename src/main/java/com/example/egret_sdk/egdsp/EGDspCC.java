/*
 * init builds one WebView with JavaScript on, loads whatever DspCC.dspUrl holds at that moment and
 * adds it above EGMainActivity's content. setShow only toggles that view and does nothing before
 * init.
 */
package com.example.egret_sdk.egdsp;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.egret_sdk.EGMainActivity;
import com.ycbjie.dsp.DspCC;

/**
 * The DSP layer: a web view over the game that loads DspCC.dspUrl.
 */
public class EGDspCC {

    private static EGDspCC instance;
    private WebView webView;

    public static EGDspCC getInstance() {
        if (instance == null) {
            instance = new EGDspCC();
        }
        return instance;
    }

    public void init() {
        webView = new WebView(EGMainActivity.instance);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(DspCC.dspUrl);
        ((ViewGroup) EGMainActivity.instance.findViewById(android.R.id.content)).addView(webView);
    }

    public void setShow(boolean show) {
        if (webView != null) {
            // GONE hides the page and also takes it out of layout and touch handling.
            webView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
