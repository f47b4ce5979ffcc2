/*
 * Screen-side contract that LoginPresenter drives with login results and the loading state.
 */
package cn.com.jt11.trafficnews.login.date.view;

import cn.com.jt11.trafficnews.login.date.bean.LoginBean;

/**
 * 登录View回调
 */

public interface LoginView {
    void showLoginSuccess(LoginBean body);

    void showLoginError(String msg);

    void hideLoading2();
}
