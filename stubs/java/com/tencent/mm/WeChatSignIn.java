/*
 * Stand-in for WeChat sign-in, a sign-in service that can't be had: authorizing answers, on the
 * main thread, with a code that the server stand-in accepts ("wx-" and this device's open id).
 */
package com.tencent.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class WeChatSignIn {

    public interface Callback {
        void onCode(String code);
    }

    public static void authorize(Context context, Callback callback) {
        String openId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String code = "wx-" + (openId == null ? "device" : openId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCode(code));
    }
}
