/*
 * Stand-in for Tencent's X5 WebView (com.tencent.smtt), a renderer: a request, handed on from
 * android.webkit.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
    public final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }
}
