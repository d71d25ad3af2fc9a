/*
 * Loads the activity's url into its web view, reading both fields at run time.
 */
package com.talvetor.common.baseclass;

class LoadUrlRunnable implements Runnable {
	
	final WebActivity activity;
	
	LoadUrlRunnable(WebActivity webActivity){
		activity = webActivity;
	}

    @Override
    public void run() {
	    activity.webView.loadUrl(activity.url);
    }
}
