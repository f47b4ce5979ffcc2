package com.bumptech.glide.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Glide's ContentLengthInputStream: a stream that fails when it ends before
 * the announced length (a negative length is unknown and never checked).
 */
public final class ContentLengthInputStream extends FilterInputStream {

    private final long length;
    private long count;

    private ContentLengthInputStream(InputStream in, long length) {
        super(in);
        this.length = length;
    }

    /**
     * Glide's also overrides available() to report at least the announced bytes still unread; here
     * available() passes through.
     */
    public static InputStream obtain(InputStream in, long length) {
        return new ContentLengthInputStream(in, length);
    }

    @Override
    public int read() throws IOException {
        int value = super.read();
        counted(value < 0 ? -1 : 1);
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        return counted(super.read(buffer, offset, size));
    }

    private int counted(int read) throws IOException {
        if (read >= 0) {
            count += read;
        } else if (length >= 0 && count < length) {
            throw new IOException("Stream ended after " + count + " of " + length + " bytes");
        }
        return read;
    }
}
