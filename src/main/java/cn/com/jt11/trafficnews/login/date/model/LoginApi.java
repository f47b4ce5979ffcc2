/*
 * Sends a login request as a URL-encoded JSON POST and reports the parsed reply through a
 * LoginCallback. The caller's map feeds two things: it is serialised to JSON and read back as
 * LoginParams.BodyBean to form the body, and it is passed whole to SignUtils.sign for the
 * signature. HttpManager runs the request and calls the anonymous listener. On success, the
 * listener parses a LoginBean only when JsonUtils.isJson accepts the reply text. Other replies and
 * transport failures go to onLoginFailure, and the listener's onFinish forwards to
 * callback.onFinish.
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
import cn.com.jt11.trafficnews.login.date.bean.LoginBean;
import cn.com.jt11.trafficnews.login.date.bean.LoginParams;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 登录相关接口
 */

public class LoginApi {
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void login(final String url, Map map, final LoginCallback callback) {
        final HttpManager httpManager = HttpManager.getInstance();
        final Gson gson = new Gson();
        // The map round trip through JSON copies entries into BodyBean fields by key name, and
        // Gson skips keys that match no field. The signature is still computed over the full map,
        // and the oauth part is built from an empty string.
        LoginParams params = new LoginParams(new LoginParams.OauthBean(""), gson.fromJson(gson.toJson(map), LoginParams.BodyBean.class), SignUtils.sign(map));

        final Request<String> request = new StringRequest(url, RequestMethod.POST);
        // The whole JSON document is URL-encoded with the single-argument URLEncoder overload,
        // which uses the platform default charset, and becomes the raw POST body.
        request.setRequestBody(URLEncoder.encode(gson.toJson(params).toString()));
        httpManager.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                Logger.debug("onFailure:    +++   " + response.getResult().toString());
                // A reply that fails the JSON check gets the same fixed message as a transport
                // failure, so Gson only ever parses text that passed JsonUtils.isJson.
                if (JsonUtils.isJson(response.getResult().toString())) {
                    LoginBean result = gson.fromJson(response.getResult().toString(), LoginBean.class);
                    callback.onLoginSuccess(result);
                } else {
                    callback.onLoginFailure("请求失败了");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The failed response is not inspected, so no server or network detail reaches the
                // callback, only the fixed message.
                callback.onLoginFailure("请求失败了");
            }

            @Override
            public void onFinish(int what) {
                callback.onFinish();
            }
        });
    }
}
