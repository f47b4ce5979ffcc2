/*
 * Request object for login, filled once through the constructor. Its field names match the keys of
 * the JSON layout described above.
 */
package cn.com.jt11.trafficnews.login.date.bean;

/**
 * 登录请求参数：{"oauth":{...},"body":{...},"sign":"..."}
 */
public class LoginParams {

    private OauthBean oauth;
    private BodyBean body;
    private String sign;

    public LoginParams(OauthBean oauth, BodyBean body, String sign) {
        this.oauth = oauth;
        this.body = body;
        this.sign = sign;
    }

    /**
     * Carries only the caller's token under oauth.
     */
    public static class OauthBean {
        private String token;

        public OauthBean(String token) {
            this.token = token;
        }
    }

    /**
     * Device details, screen size and location sit beside the phone number and SMS code, all held
     * as strings.
     */
    public static class BodyBean {
        private String phoneNo;
        private String smsCode;
        private String imei;
        private String imsi;
        private String screenWidth;
        private String screenHeight;
        private String longitude;
        private String latitude;
    }
}
