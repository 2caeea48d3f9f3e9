package com.braredor.weather.forecast.view

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.smtt.sdk.WebView

/** The app's web view, with JavaScript and DOM storage on. */
@SuppressLint("SetJavaScriptEnabled")
class X5WebView(context: Context?) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
