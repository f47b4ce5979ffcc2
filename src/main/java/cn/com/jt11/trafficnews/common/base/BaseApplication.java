/*
 * Hands the application object to ContextUtils at process start, so static helpers get an
 * application Context.
 */
package cn.com.jt11.trafficnews.common.base;

import android.app.Application;

import cn.com.jt11.trafficnews.common.utils.ContextUtils;

/**
 * 公共模块的Application：初始化公共模块
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.init(this);
    }
}
