package okhttp3;

import java.io.IOException;

/**
 * Stand-in for OkHttp's shrunk Callback: a(call, exception) = onFailure, a(call, response) =
 * onResponse.
 */
public interface f {
    void a(e call, IOException exception);

    void a(e call, ah response) throws IOException;
}
