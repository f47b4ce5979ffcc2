package okhttp3;

import java.io.IOException;

/**
 * Stand-in for OkHttp's shrunk Call, handing on to OkHttp 3.14.9's Call.
 */
public class e {

    private final Call call;

    e(Call call) {
        this.call = call;
    }

    /** enqueue */
    public void a(final f callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                callback.a(e.this, exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.a(e.this, new ah(response));
            }
        });
    }

    /** cancel */
    public void c() {
        call.cancel();
    }

    /** Call.Factory: a = newCall */
    public interface a_2 {
        e a(af request);
    }
}
