package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/**
 * Base class for loading data from {@link AssetManager}.
 *
 * @param <T> The type of data.
 */
public abstract class AssetPathFetcher<T> implements DataFetcher<T> {

  private static final String TAG = "AssetPathFetcher";

  private final AssetManager assetManager;
  private final String assetPath;

  /**
   * Holds the last opened data; stays null after a failed open, so cleanup closes nothing.
   */
  private T data;

  public AssetPathFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
    try {
      data = loadResource(assetManager, assetPath);
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to load data from asset manager", e);
      }
      callback.onLoadFailed(e);
      // Return so a failed open is reported only as an error.
      return;
    }
    callback.onDataReady(data);
  }

  @Override
  public void cleanup() {
    if (data == null) {
      return;
    }
    // Close errors are dropped; the data was already delivered and cleanup has no channel to
    // report them.
    try {
      close(data);
    } catch (IOException e) {
      // ignored
    }
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  @NonNull
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  /** Opens the asset at the given path. */
  protected abstract T loadResource(AssetManager assetManager, String path) throws IOException;

  /** Closes data previously opened from the asset. */
  protected abstract void close(T data) throws IOException;
}
