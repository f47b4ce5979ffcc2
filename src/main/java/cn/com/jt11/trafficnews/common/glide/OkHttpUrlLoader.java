package cn.com.jt11.trafficnews.common.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.d.a.d_2;
import com.bumptech.glide.d.c.g;
import com.bumptech.glide.d.c.n;
import com.bumptech.glide.d.c.o;

import java.io.InputStream;

import okhttp3.ab;
import okhttp3.e;

/**
 * 通过 OkHttp 加载 GlideUrl 的 ModelLoader
 */
public class OkHttpUrlLoader implements n<g, InputStream>
{
    private final e.a_2 client;

    public OkHttpUrlLoader(@NonNull e.a_2 client)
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
        private static e.a_2 internalClient;
        private final e.a_2 client;

        public Factory()
        {
            this(getInternalClient());
        }

        public Factory(@NonNull e.a_2 client)
        {
            this.client = client;
        }

        private static synchronized e.a_2 getInternalClient()
        {
            if (internalClient == null)
            {
                internalClient = new ab.a_2().c();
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
