/*
 * Stand-in for Qiyu's customer-service SDK (com.qiyukf.unicorn), a service that can't be had: it
 * keeps the app key and image loader that init hands it, and the user info.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static YSFUserInfo userInfo;
    private static String appKey;
    private static UnicornImageLoader imageLoader;

    public static void init(Context context, String key, UnicornImageLoader loader) {
        appKey = key;
        imageLoader = loader;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }
}
