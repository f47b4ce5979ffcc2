/*
 * Request object for asking the server to text a code. It uses the same oauth, body and sign
 * layout as LoginParams, but the body holds only smsType and phoneNo, both set through the
 * constructor.
 */
package cn.com.jt11.trafficnews.login.date.bean;

/**
 * 获取验证码请求参数：{"oauth":{...},"body":{...},"sign":"..."}
 */
public class VerificationCodeParams {

    private OauthBean oauth;
    private BodyBean body;
    private String sign;

    public VerificationCodeParams(OauthBean oauth, BodyBean body, String sign) {
        this.oauth = oauth;
        this.body = body;
        this.sign = sign;
    }

    public static class OauthBean {
        private String token;

        public OauthBean(String token) {
            this.token = token;
        }
    }

    public static class BodyBean {
        private String smsType;
        private String phoneNo;

        public BodyBean(String smsType, String phoneNo) {
            this.smsType = smsType;
            this.phoneNo = phoneNo;
        }
    }
}
