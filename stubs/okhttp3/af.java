package okhttp3;

/**
 * Stand-in for OkHttp's shrunk Request, handing on to OkHttp 3.14.9's Request.
 */
public final class af {

    final Request request;

    af(Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** url */
        public a_2 a(String url) {
            builder.url(url);
            return this;
        }

        /** addHeader */
        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** build */
        public af d() {
            return new af(builder.build());
        }
    }
}
