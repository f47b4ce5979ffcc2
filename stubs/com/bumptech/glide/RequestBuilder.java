package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's RequestBuilder: the model, options and transition of one request,
 * and into(target), which shows the placeholder, decodes off the main thread (scaled to the asked
 * size) and delivers the image, or the failure, to the target on the main thread.
 */
public class RequestBuilder<T> {

    private final Glide glide;
    private final Class<T> resourceClass;
    private String model;
    private RequestOptions options = new RequestOptions();
    private Transition<? super T> transition;

    RequestBuilder(Glide glide, Class<T> resourceClass) {
        this.glide = glide;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<T> load(String model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RequestBuilder<T> transition(DrawableTransitionOptions transition) {
        this.transition = (Transition<? super T>) (Transition<?>) transition;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        // Unlike Glide, a new load into a view does not cancel that view's earlier request, so
        // whichever load finishes last is shown.
        into((SimpleTarget<T>) (SimpleTarget<?>) new DrawableImageViewTarget(view));
    }

    @SuppressWarnings("unchecked")
    public <Y extends SimpleTarget<T>> Y into(final Y target) {
        final String model = this.model;
        final RequestOptions options = this.options;
        final Transition<? super T> transition = this.transition;
        final Drawable placeholder = options.placeholder == 0 ? null : glide.context.getDrawable(options.placeholder);
        final String key = model + "@" + options.width + "x" + options.height;
        target.onLoadStarted(placeholder);
        glide.executor.execute(() -> {
            // Even memory hits go through the executor and a main-thread post, whereas Glide
            // delivers a memory-cached image synchronously inside into().
            Bitmap bitmap = glide.memoryCache.get(key);
            if (bitmap == null) {
                try {
                    byte[] data = glide.fetchBytes(model);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null && options.width > 0 && options.height > 0) {
                        // Stretches the image to exactly width by height, where Glide's
                        // downsampling keeps the aspect ratio.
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
                    target.onLoadFailed(placeholder);
                } else if (resourceClass == Bitmap.class) {
                    target.onResourceReady((T) result, transition);
                } else {
                    target.onResourceReady((T) new BitmapDrawable(glide.context.getResources(), result), transition);
                }
            });
        });
        return target;
    }
}
