package com.qihoo360.replugin;

import android.content.Context;

import cn.com.jt11.trafficnews.common.utils.ContextUtils;

/**
 * Stand-in for the plug-in framework's host-context accessor. Standing alone, the host is this
 * app, so g() answers the running application's context.
 */
public class a_2 {

    public static Context g() {
        return ContextUtils.getContext();
    }
}
