/*
 * Plugs OkHttp into Glide for GlideUrl models. Factory.build makes a loader that holds a
 * Call.Factory, and each buildLoadData call wraps that client and the URL in an
 * OkHttpStreamFetcher, which makes the request. Factories made with no arguments all share one
 * OkHttpClient, built lazily on first use.
 */
package cn.com.jt11.trafficnews.common.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 通过 OkHttp 加载 GlideUrl 的 ModelLoader
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream>
{
    private final Call.Factory client;

    public OkHttpUrlLoader(@NonNull Call.Factory client)
    {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> buildLoadData(@NonNull GlideUrl model)
    {
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * 创建 OkHttpUrlLoader 的工厂；无参构造使用一个共享的默认 OkHttp 客户端
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream>
    {
        /**
         * Set on the first no-argument Factory construction and reused by every later one.
         */
        private static Call.Factory internalClient;
        private final Call.Factory client;

        public Factory()
        {
            this(getInternalClient());
        }

        public Factory(@NonNull Call.Factory client)
        {
            this.client = client;
        }

        /**
         * Synchronized so that factories built at once on different threads still end up with a
         * single client.
         */
        private static synchronized Call.Factory getInternalClient()
        {
            if (internalClient == null)
            {
                internalClient = new OkHttpClient.Builder().build();
            }
            return internalClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build()
        {
            return new OkHttpUrlLoader(client);
        }
    }
}
