/*
 * Shows a web page in a WebView, with the address and action-bar title taken from the extras that
 * newIntent writes. onCreate turns on JavaScript and DOM storage, installs this package's
 * WebViewClient and WebChromeClient, and sets up the action bar. It then posts a LoadUrlRunnable,
 * so that work starts only after onCreate returns. The back key walks back through web history
 * before closing, and titles reported by the chrome client replace the action-bar title.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_web_main)
public class WebActivity extends TrackedActivity implements View.OnClickListener {
	@InjectView(R.id.webView)
	protected WebView webView;

	ProgressBar progressBar;
	boolean loading = false;
	protected String url;

	/**
	 * 创建启动本Activity的Intent
	 *
	 * @param mContext 要从哪个Context启动此Activity
	 * @param url      要显示的网页地址
	 * @param title    Activity的标题字符串
	 * @return 配置好的Intent对象
	 */
	public static Intent newIntent(Context mContext, String url, String title) {
		Intent iWeb = new Intent(mContext, WebActivity.class);
		// These keys must match the ones read in onCreate; any other key leaves url or title null
		// there.
		iWeb.putExtra("WebActivity.web_url", url);
		iWeb.putExtra("WebActivity.web_title", title);
		return iWeb;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("WebActivity.web_title");
		initPage(title);

		progressBar = (ProgressBar) findViewById(R.id.paged_loading);

		url = getIntent().getStringExtra("WebActivity.web_url");

		Handler handler = new Handler();
		// The Handler is bound to the main thread's looper, so the runnable runs on a later loop
		// pass after onCreate, by which time url is already set.
		handler.post(new LoadUrlRunnable(this));
	}

	private void initPage(String title) {

		configureWebView();
		setupActionBar(title);
	}

	/**
	 * 显示自定义actionbar
	 *
	 * @param title 标题文字
	 */
	protected void setupActionBar(String title) {
		Drawable ic_back = getResources()
				.getDrawable(R.drawable.ic_back);
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), ic_back,
				title, "", null).setDisplayHomeAsUpEnabled(true);
	}


	/**
	 * Takes a String, so it overloads Activity.setTitle(CharSequence) rather than overriding it.
	 * It writes into the custom action-bar title view and does nothing if that view has no title
	 * id.
	 */
	final void setTitle(String title) {
		TextView txtTitle = (TextView) getSupportActionBar().getCustomView().findViewById(
				R.id.actionbar_title_txt);
		if (txtTitle != null) {
			txtTitle.setText(title);
		}
	}


	private void configureWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		String userAgent = webView.getSettings().getUserAgentString();
		Log.i("WebActivity", "-->user-agent " + userAgent);

		webView.setWebViewClient(new WebActivityClient(this));
		webView.setWebChromeClient(new WebActivityChromeClient(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default handling does not also close
			// the activity.
			goBackOrFinish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();

		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed after super.onDestroy, which releases its resources when the
		// activity ends.
		webView.destroy();
	}

	/**
	 * The flag passed to setGone is the opposite of the method name; hideView passes false.
	 */
	WebActivity showView(View view) {
		ViewUtil.setGone(view, true);
		return this;
	}

	/**
	 * Fades the view in when animate is set; otherwise it clears any running animation. Visibility
	 * itself is left to showView and hideView.
	 */
	WebActivity setViewVisible(View vw, boolean animate) {
		if (vw != null) {
			if (animate) {
				vw.startAnimation(AnimationUtils.loadAnimation(this,
						android.R.anim.fade_in));
			} else {
				vw.clearAnimation();
			}
		}
		return this;
	}

	WebActivity hideView(View view) {
		ViewUtil.setGone(view, false);
		return this;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.actionbar_home_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
