/*
 * Web view client that loads each URL it is asked about in the same web view and returns true to
 * mark the navigation as handled.
 */
package com.galtara.pianoplaychristmas;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {

    HelpWebViewClient(MainGame mainGame) {
        this.game = mainGame;
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        webView.loadUrl(s);
        return true;
    }

    final MainGame game;
}
