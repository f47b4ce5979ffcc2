package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens local uris using a {@link ContentResolver}.
 *
 * @param <T> The type of data this fetcher will load.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
  private static final String TAG = "LocalUriFetcher";
  private final Uri uri;
  private final ContentResolver contentResolver;
  private T data;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.contentResolver = contentResolver;
    this.uri = uri;
  }

  /**
   * Final so subclasses change only how the uri is opened and closed.
   */
  @Override
  public final void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
    try {
      // Only FileNotFoundException is turned into a failure callback; other exceptions propagate
      // to the caller.
      data = loadResource(uri, contentResolver);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to open Uri", e);
      }
      callback.onLoadFailed(e);
      return;
    }
    callback.onDataReady(data);
  }

  @Override
  public void cleanup() {
    // Skipped when the open failed or never ran; close errors are dropped since the data was
    // already delivered.
    if (data != null) {
      try {
        close(data);
      } catch (IOException e) {
        // Ignored.
      }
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

  /** Opens the given uri through the content resolver. */
  protected abstract T loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;

  /** Closes data previously opened from the uri. */
  protected abstract void close(T data) throws IOException;
}
