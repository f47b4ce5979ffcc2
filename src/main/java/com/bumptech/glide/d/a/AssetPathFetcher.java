package com.bumptech.glide.d.a;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.j_2;

import java.io.IOException;

/**
 * Base class for loading data from {@link AssetManager}.
 *
 * @param <T> The type of data.
 */
public abstract class AssetPathFetcher<T> implements d_2<T> {

  private static final String a = "AssetPathFetcher";

  private final AssetManager c;
  private final String b;

  /**
   * Holds the last opened data; stays null after a failed open, so cleanup closes nothing.
   */
  private T d;

  public AssetPathFetcher(AssetManager assetManager, String assetPath) {
    this.c = assetManager;
    this.b = assetPath;
  }

  @Override
  public void a(@NonNull j_2 priority, @NonNull d_2.a_2<? super T> callback) {
    try {
      d = a(c, b);
    } catch (IOException e) {
      if (Log.isLoggable(a, Log.DEBUG)) {
        Log.d(a, "Failed to load data from asset manager", e);
      }
      callback.a(e);
      // Return so a failed open is reported only as an error.
      return;
    }
    callback.a(d);
  }

  @Override
  public void a() {
    if (d == null) {
      return;
    }
    // Close errors are dropped; the data was already delivered and cleanup has no channel to
    // report them.
    try {
      a(d);
    } catch (IOException e) {
      // ignored
    }
  }

  @Override
  public void b() {
    // Do nothing.
  }

  @Override
  @NonNull
  public com.bumptech.glide.d.a_2 d() {
    return com.bumptech.glide.d.a_2.LOCAL;
  }

  /** Opens the asset at the given path. */
  protected abstract T a(AssetManager assetManager, String path) throws IOException;

  /** Closes data previously opened from the asset. */
  protected abstract void a(T data) throws IOException;
}
