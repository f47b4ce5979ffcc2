package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in part of Glide: opens a content:// or file:// uri as a stream.
 */
public class StreamLocalUriFetcher extends LocalUriFetcher<InputStream> {

    public StreamLocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    protected InputStream loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // A null stream is returned as is, where Glide's fetcher throws FileNotFoundException.
        return contentResolver.openInputStream(uri);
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
