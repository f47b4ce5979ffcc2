/*
 * Receives LoginApi.login results: a parsed LoginBean, a failure message, or the request's end.
 */
package cn.com.jt11.trafficnews.login.date.model;

import cn.com.jt11.trafficnews.login.date.bean.LoginBean;

/**
 * 登录数据回调
 */

public interface LoginCallback {
    void onStart();

    void onLoginSuccess(LoginBean body);

    void onLoginFailure(String msg);

    void onFinish();
}
