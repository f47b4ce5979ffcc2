package com.bumptech.glide.d.a;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.j_2;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens local uris using a {@link ContentResolver}.
 *
 * @param <T> The type of data this fetcher will load.
 */
public abstract class LocalUriFetcher<T> implements d_2<T> {
  private static final String a = "LocalUriFetcher";
  private final Uri b;
  private final ContentResolver c;
  private T d;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.c = contentResolver;
    this.b = uri;
  }

  /**
   * Final so subclasses change only how the uri is opened and closed.
   */
  @Override
  public final void a(@NonNull j_2 priority, @NonNull d_2.a_2<? super T> callback) {
    try {
      // Only FileNotFoundException is turned into a failure callback; other exceptions propagate
      // to the caller.
      d = b(b, c);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(a, Log.DEBUG)) {
        Log.d(a, "Failed to open Uri", e);
      }
      callback.a(e);
      return;
    }
    callback.a(d);
  }

  @Override
  public void a() {
    // Skipped when the open failed or never ran; close errors are dropped since the data was
    // already delivered.
    if (d != null) {
      try {
        a(d);
      } catch (IOException e) {
        // Ignored.
      }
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

  /** Opens the given uri through the content resolver. */
  protected abstract T b(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException;

  /** Closes data previously opened from the uri. */
  protected abstract void a(T data) throws IOException;
}
