/*
 * An application class that only runs the base application's startup.
 */
package cn.com.jt11.trafficnews.login;

import cn.com.jt11.trafficnews.common.base.BaseApplication;

public class LoginApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
