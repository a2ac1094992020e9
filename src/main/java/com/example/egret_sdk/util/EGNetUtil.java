/*
 * Each httpGet runs on its own new thread, so the caller never waits and gets no result or error
 * back.
 */
package com.example.egret_sdk.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fire-and-forget HTTP requests; the result is only logged.
 */
public class EGNetUtil {

    public static void httpGet(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Reading the status code is what sends the request; no body is read.
                    EGComUtil.log("httpGet " + url + ": " + conn.getResponseCode());
                    conn.disconnect();
                } catch (IOException e) {
                    EGComUtil.log("httpGet " + url + " failed: " + e);
                }
            }
        }).start();
    }
}
