package cn.com.jt11.trafficnews.common.glide;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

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
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback
{
    private static final String TAG = "OkHttpFetcher";

    /**
     * callFactory and glideUrl are fixed per fetcher; stream, responseBody and callback are filled
     * by the calls below and released in cleanup().
     */
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;

    private InputStream      stream;
    private ResponseBody responseBody;
    private DataCallback<? super InputStream> callback;
    /**
     * volatile because cancel() may read it from a thread other than the one that sets it when the
     * request starts.
     */
    private volatile Call       call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl)
    {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }


    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback)
    {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Every header entry of glideUrl is copied onto the request; an empty map adds none.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet())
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
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response)
    {
        // Kept before the status branch so cleanup() closes the body for successful and unsuccessful
        // responses alike.
        responseBody = response.body();
        if (response.isSuccessful())
        {
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        }
        else
        {
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void cleanup()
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
    public void cancel()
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
    public Class<InputStream> getDataClass()
    {
        return InputStream.class;
    }

    @Override
    @NonNull
    public DataSource getDataSource()
    {
        // Data from this fetcher is always reported as REMOTE.
        return DataSource.REMOTE;
    }
}
