/*
 * Connects a VerificationCodeView to VerificationCodeApi. sendCode forwards the URL and map
 * unchanged, then maps each callback event onto the view: a sent code goes to showCodeSent and a
 * failure to showCodeError. No state is kept between calls, and each request gets its own
 * callback.
 */
package cn.com.jt11.trafficnews.login.date.presenter;

import android.annotation.SuppressLint;

import cn.com.jt11.trafficnews.login.date.model.VerificationCodeApi;
import cn.com.jt11.trafficnews.login.date.model.VerificationCodeCallback;
import cn.com.jt11.trafficnews.login.date.bean.VerificationCodeBean;
import cn.com.jt11.trafficnews.login.date.view.VerificationCodeView;

import java.util.Map;

/**
 * 获得验证码Prsenter
 */

public class VerificationCodePresenter {
    private VerificationCodeView codeView;
    private VerificationCodeApi api;

    public VerificationCodePresenter(VerificationCodeView codeView) {
        this.codeView = codeView;
        api = new VerificationCodeApi();
    }

    /**
     * The lint suppression covers the KITKAT requirement on VerificationCodeApi.sendCode, which
     * still applies to callers.
     */
    @SuppressLint("NewApi")
    public void sendCode(String url, Map map) {
        api.sendCode(url, map, new VerificationCodeCallback() {
            @Override
            public void onStart() {
                codeView.hideLoading();
            }

            @Override
            public void onCodeSent(VerificationCodeBean body) {
                codeView.showCodeSent(body);
            }

            @Override
            public void onCodeFailure(String msg) {
                codeView.showCodeError(msg);
            }

            // Finishing does nothing here, so view updates come only from the start, sent and
            // failure branches.
            @Override
            public void onFinish() {

            }
        });
    }
}
