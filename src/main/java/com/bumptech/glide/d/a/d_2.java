package com.bumptech.glide.d.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.j_2;

/**
 * Obtains data of type {@code T}, either synchronously or asynchronously.
 *
 * @param <T> The type of data that will be obtained.
 */
public interface d_2<T> {
  /**
   * Receives the loaded data or the reason the load failed.
   *
   * @param <T> The type of data that was loaded.
   */
  interface a_2<T> {

    /**
     * Called with the loaded data.
     */
    void a(@Nullable T data);

    /**
     * Called when the load fails.
     *
     * @param e a non-null {@link Exception} indicating why the load failed.
     */
    void a(@NonNull Exception e);
  }

  /**
   * Loads the data and reports the result to the given callback.
   *
   * @param callback The callback to use when the request is complete.
   */
  void a(@NonNull j_2 priority, @NonNull a_2<? super T> callback);

  /**
   * Releases any resources held for the loaded data.
   */
  void a();

  /**
   * Returns the class of the data this fetcher obtains.
   */
  @NonNull
  Class<T> c();

  /**
   * Returns the source the data is obtained from.
   */
  @NonNull
  com.bumptech.glide.d.a_2 d();

  /**
   * Cancels a load in progress.
   */
  void b();
}
