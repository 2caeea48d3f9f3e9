/*
 * Stand-in for the maker's ad library (com.braredor.wechat.adbaselib), an ad service that can't be
 * had: loading an ad shows none.
 */
package com.braredor.wechat.adbaselib.advert;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class LoadAdvert {
    private final Activity activity;

    public LoadAdvert(Activity activity) {
        this.activity = activity;
    }

    /** A full-screen ad: none is shown. */
    public void loadAlertAd() {
        Log.d("LoadAdvert", "alert ad: none");
    }

    /** An ad in the layout: none is shown, the layout stays as it is. */
    public void loadInfoAd(ViewGroup layout, int widthDp, int heightDp, boolean close) {
        Log.d("LoadAdvert", "info ad: none");
    }
}
