/*
 * Reply to a code request; only resultCode is read.
 */
package cn.com.jt11.trafficnews.login.date.bean;

/**
 * 获取验证码返回数据
 */
public class VerificationCodeBean {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
