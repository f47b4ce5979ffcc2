/*
 * Runs Request objects with OkHttp on worker threads and reports back on the main thread. add
 * posts onStart to the main looper and builds an OkHttp request from the Request's URL, method and
 * text body. A worker runs the request and parses the reply bytes through the Request's
 * parseResponse, then posts onSucceed or onFailed, followed by onFinish. The single shared
 * instance owns the client, the pool and the main-thread Handler.
 */
package cn.com.jt11.trafficnews.common.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.jt11.trafficnews.common.http.nohttp.Logger;
import cn.com.jt11.trafficnews.common.http.nohttp.request.OnResponseListener;
import cn.com.jt11.trafficnews.common.http.nohttp.request.Request;
import cn.com.jt11.trafficnews.common.http.nohttp.request.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * 网络请求队列：在子线程执行请求，在主线程回调
 */
public class HttpManager {

    private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");
    private static HttpManager instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most three requests run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily; synchronized so that concurrent first calls share one queue.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 2xx响应交给onSucceed；其他状态和传输失败交给onFailed
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        // Posted rather than called directly, so onStart always runs on the main thread and sits
        // in the queue ahead of the result callbacks the worker posts later.
        mainHandler.post(() -> listener.onStart(what));
        executor.execute(() -> {
            boolean succeed = false;
            // Default for a transport failure: onFailed then receives a Response whose result is
            // null.
            Response<T> response = new Response<>(null);
            // The body is always sent as UTF-8 text/plain and is attached whatever the method.
            okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(request.getUrl())
                    .method(request.getRequestMethod().name(), RequestBody.create(TEXT, request.getRequestBody()))
                    .build();
            // try-with-resources closes the OkHttp response, releasing its connection, after the
            // body bytes have been read.
            try (okhttp3.Response httpResponse = client.newCall(httpRequest).execute()) {
                succeed = httpResponse.isSuccessful();
                // The body is parsed for non-2xx statuses too, so onFailed can carry the text of,
                // for example, a 404 page.
                response = new Response<>(request.parseResponse(httpResponse.body().bytes()));
            } catch (Exception e) {
                Logger.d("request failed: " + request.getUrl() + " " + e);
            }
            // Copied into final locals so the main-thread lambda can capture them.
            final boolean ok = succeed;
            final Response<T> result = response;
            mainHandler.post(() -> {
                if (ok) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, result);
                }
                listener.onFinish(what);
            });
        });
    }
}
