/*
 * Adapts Glide to the imported UnicornImageLoader interface, turning each asynchronous Glide load
 * into a Bitmap or an error passed to the caller's ImageLoaderListener. loadImage starts the
 * request and the anonymous target's two callbacks report its outcome. Only the context is kept as
 * state, and it is shared by every request.
 */
package com.braredor.weather.forecast.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 图片加载
 */
public class GlideImageLoader implements UnicornImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        // Holding the application context means a loader kept for a long time does not keep an
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // Nothing is written to Glide's disk cache, so an image not held in memory is fetched from
        // uri again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(uri).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // With no listener or no resource nothing is reported at all.
                if (listener != null && resource != null) {
                    try {
                        if (!(resource instanceof GifDrawable)) {
                            // Any Drawable that is not a BitmapDrawable makes this cast throw, and
                            // the catch below reports that as a load failure.
                            listener.onLoadComplete(((BitmapDrawable) resource).getBitmap());
                        } else {
                            // GIFs are reported as failures instead of being turned into a single
                            // Bitmap.
                            listener.onLoadFailed(new Exception("animated image"));
                        }
                    } catch (Exception e) {
                        listener.onLoadFailed(e);
                    }
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    // Failure carries a message-less Exception, so the listener cannot tell why
                    // the load failed.
                    listener.onLoadFailed(new Exception());
                }
            }
        });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
