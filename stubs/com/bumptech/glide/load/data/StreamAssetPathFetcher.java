package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in part of Glide: opens an asset as a stream for file:///android_asset/ loads.
 */
public class StreamAssetPathFetcher extends AssetPathFetcher<InputStream> {

    public StreamAssetPathFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected InputStream loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    protected void close(InputStream data) throws IOException {
        data.close();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
