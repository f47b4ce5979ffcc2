/*
 * Holds the application Context for static helpers; getContext returns null until init runs, which
 * BaseApplication does in onCreate.
 */
package cn.com.jt11.trafficnews.common.utils;

import android.content.Context;

/**
 * 全局Context，由BaseApplication初始化
 */
public class ContextUtils {

    private static Context context;

    public static void init(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
