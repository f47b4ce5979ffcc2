/*
 * Callbacks from HttpManager.add; what is handed back unchanged, so one listener can serve several
 * requests.
 */
package cn.com.jt11.trafficnews.common.http.nohttp.request;

/**
 * 请求回调，都在主线程：onStart，然后onSucceed或onFailed，最后onFinish
 */
public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
