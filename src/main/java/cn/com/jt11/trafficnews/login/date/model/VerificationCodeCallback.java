/*
 * Receives VerificationCodeApi.sendCode results: a parsed VerificationCodeBean, a failure message,
 * or the request's end.
 */
package cn.com.jt11.trafficnews.login.date.model;

import cn.com.jt11.trafficnews.login.date.bean.VerificationCodeBean;

/**
 * 获得验证码数据回调
 */

public interface VerificationCodeCallback {
    void onStart();

    void onCodeSent(VerificationCodeBean body);

    void onCodeFailure(String msg);

    void onFinish();
}
