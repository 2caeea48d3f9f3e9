/*
 * Stand-in for Qiyu's customer-service SDK (com.qiyukf.unicorn): what an image loader reports to.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
