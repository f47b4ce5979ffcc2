/*
 * Asks the server to send a verification code with a URL-encoded JSON POST and reports the reply
 * through a VerificationCodeCallback. The body is built from two map entries, while SignUtils.sign
 * still signs the whole map. HttpManager runs the request and calls the anonymous listener. On
 * success, the listener parses a VerificationCodeBean only when JsonUtils.isJson accepts the
 * reply; other replies and failed requests reach onCodeFailure with a fixed message. The
 * listener's onFinish is forwarded to the callback.
 */
package cn.com.jt11.trafficnews.login.date.model;

import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.com.jt11.trafficnews.common.http.HttpManager;
import cn.com.jt11.trafficnews.common.http.nohttp.Logger;
import cn.com.jt11.trafficnews.common.http.nohttp.RequestMethod;
import cn.com.jt11.trafficnews.common.http.nohttp.request.OnResponseListener;
import cn.com.jt11.trafficnews.common.http.nohttp.request.Request;
import cn.com.jt11.trafficnews.common.http.nohttp.request.Response;
import cn.com.jt11.trafficnews.common.http.nohttp.request.StringRequest;
import cn.com.jt11.trafficnews.common.utils.JsonUtils;
import cn.com.jt11.trafficnews.common.utils.SignUtils;
import cn.com.jt11.trafficnews.login.date.bean.VerificationCodeBean;
import cn.com.jt11.trafficnews.login.date.bean.VerificationCodeParams;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.Map;

public class VerificationCodeApi {
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void sendCode(final String url, Map map, final VerificationCodeCallback callback) {
        final HttpManager httpManager = HttpManager.getInstance();
        final Gson gson = new Gson();

        // Only "smsType" and "phoneNo" enter the body, each cast to String. A missing key yields
        // null, and a non-String value throws ClassCastException before any request is made.
        VerificationCodeParams params = new VerificationCodeParams(new VerificationCodeParams.OauthBean(""),
                new VerificationCodeParams.BodyBean(((String) map.get("smsType")), (String) map.get("phoneNo")),
                SignUtils.sign(map));

        final Request<String> request = new StringRequest(url, RequestMethod.POST);
        // The JSON is URL-encoded with the platform default charset and set as the raw body,
        // matching how LoginApi sends its parameters.
        request.setRequestBody(URLEncoder.encode(gson.toJson(params).toString()));
        httpManager.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                Logger.debug("onFailure:    +++   " + response.getResult().toString());
                // Non-JSON reply text is routed to onCodeFailure rather than handed to Gson.
                if (JsonUtils.isJson(response.getResult().toString())) {
                    VerificationCodeBean result = gson.fromJson(response.getResult().toString(), VerificationCodeBean.class);
                    callback.onCodeSent(result);
                } else {
                    callback.onCodeFailure("请求失败了");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                callback.onCodeFailure("请求失败了");
            }

            @Override
            public void onFinish(int what) {
                callback.onFinish();
            }
        });
    }
}
