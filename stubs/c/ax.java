package c;

/**
 * Stand-in for the shrunk Kotlin Unit that the click observable emits: one value, no data.
 */
public final class ax {

    public static final ax a = new ax();

    private ax() {
    }
}
