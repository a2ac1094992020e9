package com.example.egret_sdk.util;

/**
 * Keeps the app's package name for resource lookups.
 */
public class EGResId {

    public static String packageName;

    public static void init(String packageName) {
        EGResId.packageName = packageName;
    }
}
