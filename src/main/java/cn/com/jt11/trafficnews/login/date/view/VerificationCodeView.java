/*
 * Screen-side contract that VerificationCodePresenter drives with code-sending results and the
 * loading state.
 */
package cn.com.jt11.trafficnews.login.date.view;

import cn.com.jt11.trafficnews.login.date.bean.VerificationCodeBean;

public interface VerificationCodeView {
    void showCodeSent(VerificationCodeBean body);

    void showCodeError(String msg);

    void hideLoading();
}
