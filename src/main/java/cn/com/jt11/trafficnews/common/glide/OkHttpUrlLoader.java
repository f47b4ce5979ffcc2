package cn.com.jt11.trafficnews.common.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.d.a.d_2;
import com.bumptech.glide.d.c.g;
import com.bumptech.glide.d.c.n;
import com.bumptech.glide.d.c.o;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 通过 OkHttp 加载 GlideUrl 的 ModelLoader
 */
public class OkHttpUrlLoader implements n<g, InputStream>
{
    private final Call.Factory client;

    public OkHttpUrlLoader(@NonNull Call.Factory client)
    {
        this.client = client;
    }

    @Override
    public d_2<InputStream> a(@NonNull g model)
    {
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * 创建 OkHttpUrlLoader 的工厂；无参构造使用一个共享的默认 OkHttp 客户端
     */
    public static class Factory implements o<g, InputStream>
    {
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

        private static synchronized Call.Factory getInternalClient()
        {
            if (internalClient == null)
            {
                internalClient = new OkHttpClient.Builder().build();
            }
            return internalClient;
        }

        @Override
        public n<g, InputStream> a()
        {
            return new OkHttpUrlLoader(client);
        }
    }
}
