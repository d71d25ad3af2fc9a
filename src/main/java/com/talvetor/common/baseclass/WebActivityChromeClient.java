/*
 * Chrome client that logs page-load progress and passes each received page title to the
 * WebActivity.
 */
package com.talvetor.common.baseclass;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActivityChromeClient extends WebChromeClient {
    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("WebActivity", "-->onProgressChanged "+newProgress+"%.");
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.i("WebActivity", "-->onReceivedTitle "+title);
        // With a String argument, this call resolves to WebActivity.setTitle(String), so the title
        // goes into the custom action-bar view.
        activity.setTitle(title);
    }
}
