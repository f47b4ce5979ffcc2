package b.a;

import java.util.concurrent.TimeUnit;

import b.a.f.g;
import io.reactivex.Observable;

/**
 * Stand-in for RxJava 2's shrunk Observable, handing on to io.reactivex.Observable:
 * m = throttleFirst, j = subscribe.
 */
public final class y<T> {

    private final Observable<T> source;

    public y(Observable<T> source) {
        this.source = source;
    }

    public y<T> m(long windowDuration, TimeUnit unit) {
        return new y<>(source.throttleFirst(windowDuration, unit));
    }

    public void j(g<? super T> onNext) {
        source.subscribe(onNext::a);
    }
}
