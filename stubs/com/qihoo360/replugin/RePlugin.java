package com.qihoo360.replugin;

import android.content.Context;

import cn.com.jt11.trafficnews.common.utils.ContextUtils;

/**
 * Stand-in for the plug-in framework's host-context accessor. Standing alone, the host is this
 * app, so getHostContext() answers the running application's context.
 */
public class RePlugin {

    public static Context getHostContext() {
        return ContextUtils.getContext();
    }
}
