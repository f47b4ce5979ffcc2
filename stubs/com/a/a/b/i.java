package com.a.a.b;

import android.view.View;

import b.a.y;
import c.ax;
import io.reactivex.Observable;

/**
 * Stand-in for RxBinding's shrunk RxView: c(View) is an observable of the view's clicks, fed by
 * the view's click listener while subscribed.
 */
public final class i {

    public static y<ax> c(View view) {
        return new y<>(Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(ax.a));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }));
    }
}
