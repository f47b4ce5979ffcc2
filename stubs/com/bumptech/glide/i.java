package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.d.d.c.c_2;
import com.bumptech.glide.h.a.e;
import com.bumptech.glide.h.a.l;
import com.bumptech.glide.h.b.f;
import com.bumptech.glide.h.g;

/**
 * Stand-in for Glide's shrunk RequestBuilder: the model, options and transition of one request,
 * and a(target), which shows the placeholder, decodes off the main thread (scaled to the asked
 * size) and delivers the image, or the failure, to the target on the main thread.
 */
public class i<T> {

    private final d_2 glide;
    private final Class<T> resourceClass;
    private String model;
    private g options = new g();
    private f<? super T> transition;

    i(d_2 glide, Class<T> resourceClass) {
        this.glide = glide;
        this.resourceClass = resourceClass;
    }

    public i<T> b(String model) {
        this.model = model;
        return this;
    }

    public i<T> a(g options) {
        this.options = options;
        return this;
    }

    @SuppressWarnings("unchecked")
    public i<T> a(c_2 transition) {
        this.transition = (f<? super T>) (f<?>) transition;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void a(ImageView view) {
        a((l<T>) (l<?>) new e(view));
    }

    @SuppressWarnings("unchecked")
    public <Y extends l<T>> Y a(final Y target) {
        final String model = this.model;
        final g options = this.options;
        final f<? super T> transition = this.transition;
        final Drawable placeholder = options.placeholder == 0 ? null : glide.context.getDrawable(options.placeholder);
        final String key = model + "@" + options.width + "x" + options.height;
        target.c(placeholder);
        glide.executor.execute(() -> {
            Bitmap bitmap = glide.memoryCache.get(key);
            if (bitmap == null) {
                try {
                    byte[] data = glide.a(model);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null && options.width > 0 && options.height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
                    }
                    if (bitmap != null) {
                        glide.memoryCache.put(key, bitmap);
                    }
                } catch (Exception e) {
                    Log.d("Glide", "Load failed for " + model, e);
                }
            }
            final Bitmap result = bitmap;
            glide.mainHandler.post(() -> {
                if (result == null) {
                    target.a(placeholder);
                } else if (resourceClass == Bitmap.class) {
                    target.a((T) result, transition);
                } else {
                    target.a((T) new BitmapDrawable(glide.context.getResources(), result), transition);
                }
            });
        });
        return target;
    }
}
