/*
 * Describes one call for HttpManager: the URL and method are fixed at construction, the text body
 * is optional, and subclasses supply parseResponse to turn the raw reply bytes into T.
 */
package cn.com.jt11.trafficnews.common.http.nohttp.request;

import cn.com.jt11.trafficnews.common.http.nohttp.RequestMethod;

/**
 * 请求：地址、方式、请求体，以及把响应体解析为T
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    /**
     * Starts empty, so a request sent without setRequestBody still has a non-null body to wrap.
     */
    private String requestBody = "";

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public String getRequestBody() {
        return requestBody;
    }

    /**
     * Called on a worker thread with the whole body, for success and error statuses alike.
     */
    public abstract T parseResponse(byte[] body);
}
