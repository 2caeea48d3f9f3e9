/*
 * Stand-in for Tencent's X5 WebView (com.tencent.smtt), a renderer: the progress callback, handed
 * on from android.webkit.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
