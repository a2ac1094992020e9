/*
 * Each open call stacks a new layer on EGMainActivity's content view, holding a WebView and a
 * close button. The button's listener removes that same layer and clears isOpen.
 * EGMainActivity.instance must be the live game screen when open runs.
 */
package com.example.egret_sdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * In-app web view over the game screen, with a close button. isOpen is true while it shows.
 */
public class EGWebViewCC {

    private static EGWebViewCC instance;
    public boolean isOpen;

    public static EGWebViewCC ins() {
        if (instance == null) {
            instance = new EGWebViewCC();
        }
        return instance;
    }

    public void open(String url) {
        final ViewGroup content = EGMainActivity.instance.findViewById(android.R.id.content);
        final FrameLayout layer = new FrameLayout(EGMainActivity.instance);
        WebView webView = new WebView(EGMainActivity.instance);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of starting another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        layer.addView(webView);

        Button btnClose = new Button(EGMainActivity.instance);
        btnClose.setText("关闭");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(layer);
                isOpen = false;
            }
        });
        // Added after the WebView so it draws above it, pinned to the top end corner.
        layer.addView(btnClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Added last, so the layer covers the game.
        content.addView(layer);
        isOpen = true;
    }
}
