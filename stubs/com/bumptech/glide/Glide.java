package com.bumptech.glide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide's Glide class: a plain image loader. On first use it reads the
 * manifest's GlideModule meta-data (deprecated-style modules first, then library modules) and
 * lets them fill its registry. http(s) images come through the registry's GlideUrl loader,
 * file:///android_asset/ images through StreamAssetPathFetcher, other uris through
 * StreamLocalUriFetcher. Fetched remote bytes are kept in a disk cache under the app's cache
 * dir, decoded images in a memory cache.
 */
public class Glide {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * A new instance, with its modules registered again, is built whenever the application context
     * changes, whereas Glide keeps one instance for the whole process.
     */
    private static Glide glide;

    final Context context;
    /**
     * Holds at most 32 bitmaps whatever their size, where Glide sizes its memory cache in bytes.
     */
    final LruCache<String, Bitmap> memoryCache = new LruCache<>(32);
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Registry registry = new Registry();
    private final File diskCacheDir;

    private Glide(Context context) {
        this.context = context;
        diskCacheDir = new File(context.getCacheDir(), "image_cache");
    }

    /** The loader of the context's application. */
    public static synchronized Glide get(Context context) {
        if (glide == null || glide.context != context.getApplicationContext()) {
            glide = new Glide(context.getApplicationContext());
            glide.registerModules();
        }
        return glide;
    }

    /** The request manager. */
    public static RequestManager with(Context context) {
        return new RequestManager(get(context));
    }

    /** Clears the memory cache. */
    public void clearMemory() {
        // Runs on any thread, whereas Glide requires the main thread here and a background thread
        // for clearDiskCache.
        memoryCache.evictAll();
    }

    /** Clears the disk cache. */
    public void clearDiskCache() {
        File[] files = diskCacheDir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }

    private void registerModules() {
        List<GlideModule> modules = new ArrayList<>();
        List<LibraryGlideModule> libraryModules = new ArrayList<>();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String name : metaData == null ? new Bundle().keySet() : metaData.keySet()) {
                if ("GlideModule".equals(metaData.get(name))) {
                    Object module = Class.forName(name).getDeclaredConstructor().newInstance();
                    // A class whose meta-data value is GlideModule but which is not a GlideModule
                    // is cast to LibraryGlideModule, whereas Glide's manifest parser accepts only
                    // GlideModule classes and throws for any other.
                    if (module instanceof GlideModule) {
                        modules.add((GlideModule) module);
                    } else {
                        libraryModules.add((LibraryGlideModule) module);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to load the GlideModules", e);
        }
        for (GlideModule module : modules) {
            // This builder is discarded, so options a module sets have no effect, unlike Glide,
            // which builds from them.
            module.applyOptions(context, new GlideBuilder());
            module.registerComponents(context, this, registry);
        }
        for (LibraryGlideModule module : libraryModules) {
            module.registerComponents(context, this, registry);
        }
    }

    /** The image's bytes, from the disk cache or its fetcher; blocks until they are there. */
    byte[] fetchBytes(String model) throws Exception {
        Uri uri = Uri.parse(model);
        boolean remote = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        File cached = new File(diskCacheDir, Integer.toHexString(model.hashCode()));
        if (remote && cached.exists()) {
            try (InputStream in = new FileInputStream(cached)) {
                return in.readAllBytes();
            }
        }
        DataFetcher<InputStream> fetcher;
        if (remote) {
            fetcher = registry.getLoader(GlideUrl.class, InputStream.class).buildLoadData(new GlideUrl(model));
        } else if (model.startsWith(ASSET_PREFIX)) {
            fetcher = new StreamAssetPathFetcher(context.getAssets(), model.substring(ASSET_PREFIX.length()));
        } else {
            fetcher = new StreamLocalUriFetcher(context.getContentResolver(), uri);
        }
        CompletableFuture<byte[]> data = new CompletableFuture<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream stream) {
                try {
                    data.complete(stream.readAllBytes());
                } catch (Exception e) {
                    data.completeExceptionally(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                data.completeExceptionally(e);
            }
        });
        byte[] bytes;
        try {
            bytes = data.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        } finally {
            fetcher.cleanup();
        }
        if (remote && (diskCacheDir.isDirectory() || diskCacheDir.mkdirs())) {
            try (OutputStream out = new FileOutputStream(cached)) {
                out.write(bytes);
            }
        }
        return bytes;
    }
}
