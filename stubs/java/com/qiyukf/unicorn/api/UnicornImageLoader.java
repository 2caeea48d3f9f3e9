/*
 * Stand-in for Qiyu's customer-service SDK (com.qiyukf.unicorn), a service that can't be had: the
 * image loader that the app hands to it.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
