package b.a.f;

/**
 * Stand-in for RxJava 2's shrunk Consumer: a(T) takes each value.
 */
public interface g<T> {
    void a(T t) throws Exception;
}
