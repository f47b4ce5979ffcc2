/*
 * Request whose result is the reply body decoded as UTF-8; malformed bytes become replacement
 * characters rather than an error.
 */
package cn.com.jt11.trafficnews.common.http.nohttp.request;

import java.nio.charset.StandardCharsets;

import cn.com.jt11.trafficnews.common.http.nohttp.RequestMethod;

/**
 * 响应体为UTF-8文本的请求
 */
public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }
}
