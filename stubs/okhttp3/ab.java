package okhttp3;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for OkHttp's shrunk OkHttpClient, handing on to OkHttp 3.14.9's OkHttpClient.
 */
public class ab implements e.a_2 {

    private final OkHttpClient client;

    ab(OkHttpClient client) {
        this.client = client;
    }

    /** newCall */
    @Override
    public e a(af request) {
        return new e(client.newCall(request.request));
    }

    /** OkHttpClient.Builder */
    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** connectTimeout */
        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** readTimeout */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** build */
        public ab c() {
            return new ab(builder.build());
        }
    }
}
