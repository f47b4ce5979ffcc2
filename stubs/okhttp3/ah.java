package okhttp3;

/**
 * Stand-in for OkHttp's shrunk Response, handing on to OkHttp 3.14.9's Response.
 */
public final class ah {

    private final Response response;

    ah(Response response) {
        this.response = response;
    }

    /** code */
    public int c() {
        return response.code();
    }

    /** isSuccessful */
    public boolean d() {
        return response.isSuccessful();
    }

    /** message */
    public String e() {
        return response.message();
    }

    /** body */
    public ai h() {
        return response.body() == null ? null : new ai(response.body());
    }
}
