/*
 * Immutable holder for a parsed reply; result is null when the call failed before a body arrived.
 */
package cn.com.jt11.trafficnews.common.http.nohttp.request;

/**
 * 响应结果
 */
public class Response<T> {

    private final T result;

    public Response(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
