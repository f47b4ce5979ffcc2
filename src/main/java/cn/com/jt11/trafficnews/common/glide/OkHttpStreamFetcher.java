package cn.com.jt11.trafficnews.common.glide;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.d.c.g;
import com.bumptech.glide.j.j;
import com.bumptech.glide.j_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通过 OkHttp 获取图片数据流
 */
public class OkHttpStreamFetcher implements com.bumptech.glide.d.a.d_2<InputStream>, Callback
{
    private static final String TAG = "OkHttpFetcher";

    /**
     * callFactory and glideUrl are fixed per fetcher; stream, responseBody and callback are filled
     * by the calls below and released in a().
     */
    private final Call.Factory callFactory;
    private final g    glideUrl;

    private InputStream      stream;
    private ResponseBody responseBody;
    private com.bumptech.glide.d.a.d_2.a_2<? super InputStream> callback;
    /**
     * volatile because b() may read it from a thread other than the one that sets it when the
     * request starts.
     */
    private volatile Call       call;

    public OkHttpStreamFetcher(Call.Factory callFactory, g glideUrl)
    {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }


    @Override
    public void a(@NonNull j_2 priority, @NonNull final com.bumptech.glide.d.a.d_2.a_2<? super InputStream> callback)
    {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.b());
        // Every header entry of glideUrl is copied onto the request; an empty map adds none.
        for (Map.Entry<String, String> headerEntry : glideUrl.c().entrySet())
        {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Set before the call is queued, so the response handlers always find it.
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e)
    {

        // "OkHttpFetcher" stays within the 23-character tag limit that Log.isLoggable enforces on
        // older Android versions.
        if (Log.isLoggable(TAG, Log.DEBUG))
        {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        callback.a(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response)
    {
        // Kept before the status branch so a() closes the body for successful and unsuccessful
        // responses alike.
        responseBody = response.body();
        if (response.isSuccessful())
        {
            long contentLength = j.a(responseBody).contentLength();
            stream = com.bumptech.glide.j.c_2.a(responseBody.byteStream(), contentLength);
            callback.a(stream);
        }
        else
        {
            callback.a(new com.bumptech.glide.d.e(response.message(), response.code()));
        }
    }

    @Override
    public void a()
    {
        try
        {
            if (stream != null)
            {
                stream.close();
            }
        }
        catch (IOException e)
        {
            // only occurs if an error occurs closing the stream and should be safe to ignore
        }
        if (responseBody != null)
        {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void b()
    {
        // Read once into a local so a concurrent change to call cannot pass the null check and
        // then be null.
        Call local = call;
        if (local != null)
        {
            local.cancel();
        }
    }

    @Override
    @NonNull
    public Class<InputStream> c()
    {
        return InputStream.class;
    }

    @Override
    @NonNull
    public com.bumptech.glide.d.a_2 d()
    {
        // Data from this fetcher is always reported as REMOTE.
        return com.bumptech.glide.d.a_2.REMOTE;
    }
}
