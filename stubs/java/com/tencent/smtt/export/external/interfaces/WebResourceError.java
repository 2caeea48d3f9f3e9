/*
 * Stand-in for Tencent's X5 WebView (com.tencent.smtt), a renderer: an error, handed on from
 * android.webkit.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {
    public final android.webkit.WebResourceError error;

    public WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }
}
