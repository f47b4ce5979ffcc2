package okhttp3;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Stand-in for OkHttp's shrunk ResponseBody, handing on to OkHttp 3.14.9's ResponseBody.
 */
public final class ai implements Closeable {

    private final ResponseBody body;

    ai(ResponseBody body) {
        this.body = body;
    }

    /** contentLength */
    public long b() {
        return body.contentLength();
    }

    /** byteStream */
    public InputStream d() {
        return body.byteStream();
    }

    @Override
    public void close() {
        body.close();
    }
}
