/*
 * Writes debug messages to the Android log under one tag; d and debug behave identically.
 */
package cn.com.jt11.trafficnews.common.http.nohttp;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "NoHttp";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
