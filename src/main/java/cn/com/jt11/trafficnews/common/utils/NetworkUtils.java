/*
 * Reports whether the global Context's ConnectivityManager has an active, connected network.
 * Having no active network (null info) counts as unavailable.
 */
package cn.com.jt11.trafficnews.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ContextUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
