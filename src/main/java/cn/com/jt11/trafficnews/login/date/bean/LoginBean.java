/*
 * Shape of the login reply: resultCode and resultDesc at the top level, and the signed-in user's
 * profile under data. The field names match the JSON keys, as in the bodies LoginActivityTest
 * serves (such as data.prohibitCodes). Nothing shown here assigns the fields, so they only expose
 * a parsed reply.
 */
package cn.com.jt11.trafficnews.login.date.bean;

/**
 * 登录返回数据
 */
public class LoginBean {

    private String resultCode;
    private String resultDesc;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Profile values that LoginActivityTest finds stored after a successful sign-in, under keys
     * such as username, userToken and rankCode.
     */
    public static class DataBean {
        private String nickName;
        private String headImg;
        private String userId;
        private String token;
        private String prohibitCodes;
        private String rankCode;
        private String inviteCode;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getProhibitCodes() {
            return prohibitCodes;
        }

        public String getRankCode() {
            return rankCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
