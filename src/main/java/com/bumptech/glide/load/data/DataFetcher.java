package com.bumptech.glide.load.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Obtains data of type {@code T}, either synchronously or asynchronously.
 *
 * @param <T> The type of data that will be obtained.
 */
public interface DataFetcher<T> {
  /**
   * Receives the loaded data or the reason the load failed.
   *
   * @param <T> The type of data that was loaded.
   */
  interface DataCallback<T> {

    /**
     * Called with the loaded data.
     */
    void onDataReady(@Nullable T data);

    /**
     * Called when the load fails.
     *
     * @param e a non-null {@link Exception} indicating why the load failed.
     */
    void onLoadFailed(@NonNull Exception e);
  }

  /**
   * Loads the data and reports the result to the given callback.
   *
   * @param callback The callback to use when the request is complete.
   */
  void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

  /**
   * Releases any resources held for the loaded data.
   */
  void cleanup();

  /**
   * Returns the class of the data this fetcher obtains.
   */
  @NonNull
  Class<T> getDataClass();

  /**
   * Returns the source the data is obtained from.
   */
  @NonNull
  DataSource getDataSource();

  /**
   * Cancels a load in progress.
   */
  void cancel();
}
