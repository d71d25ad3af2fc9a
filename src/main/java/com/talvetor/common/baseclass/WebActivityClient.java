/*
 * A WebViewClient for a WebActivity: tel links go to the dialer, and while a page loads the
 * activity's loading flag and progress bar are set, then cleared when the page finishes.
 */
package com.talvetor.common.baseclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityClient extends WebViewClient {
	
	final WebActivity activity;
	
	WebActivityClient(WebActivity webActivity){
		activity = webActivity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel")) {
			// ACTION_DIAL opens the dialer with the number filled in but places no call; returning
			// true keeps the web view from loading the link.
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			return true;
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i("WebActivity", "-->onPageStarted " + url);
		activity.loading = true;
		activity.hideView(activity.progressBar).setViewVisible(activity.progressBar, true).showView(activity.progressBar);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("WebActivity", "-->onPageFinished " + url);
		activity.loading = false;
		activity.hideView(activity.progressBar).setViewVisible(activity.progressBar, false);
		// The progress bar ends up GONE when the page finishes.
		activity.progressBar.setVisibility(View.GONE);
	}
}
