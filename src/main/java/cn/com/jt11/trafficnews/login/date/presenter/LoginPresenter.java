/*
 * Connects a LoginView to LoginApi. login passes the URL and parameter map straight through, then
 * maps each LoginCallback event onto the view: success goes to showLoginSuccess and failure to
 * showLoginError. The presenter holds no per-request state, so each call builds a fresh callback.
 */
package cn.com.jt11.trafficnews.login.date.presenter;

import android.annotation.SuppressLint;

import cn.com.jt11.trafficnews.login.date.model.LoginApi;
import cn.com.jt11.trafficnews.login.date.model.LoginCallback;
import cn.com.jt11.trafficnews.login.date.bean.LoginBean;
import cn.com.jt11.trafficnews.login.date.view.LoginView;
import cn.com.jt11.trafficnews.login.date.view.VerificationCodeView;

import java.util.Map;

/**
 * 登录Prsenter
 */

public class LoginPresenter {
    private LoginView loginView;
    private LoginApi api;
    private VerificationCodeView codeView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
        api = new LoginApi();
    }

    /**
     * The lint suppression covers the KITKAT requirement declared on LoginApi.login, so callers
     * remain bound by that API level.
     */
    @SuppressLint("NewApi")
    public void login(String url, Map map) {
        api.login(url, map, new LoginCallback() {
            @Override
            public void onStart() {
                loginView.hideLoading2();
            }

            @Override
            public void onLoginSuccess(LoginBean body) {
                loginView.showLoginSuccess(body);
            }

            @Override
            public void onLoginFailure(String msg) {
                loginView.showLoginError(msg);
            }

            // Nothing is done on finish, so the view changes only through the success, failure and
            // start branches.
            @Override
            public void onFinish() {

            }
        });
    }
}
