/*
 * Shows one survey item: its title text in a TextView and its url in a WebView added to the page
 * at runtime. Both values come from the "text" and "url" extras that SurveyListFragment puts in
 * the Intent. The back key steps back through the WebView's history before it leaves the activity.
 * The action bar home button or home menu item closes the activity.
 */
package com.talvetor.palmHospital.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class DetailsSurveryActivity extends CoreActivity implements View.OnClickListener {
	private WebView webView;
	private String url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before showSurvey calls findViewById, and url must be read before
		// showSurvey loads it.
		initView();
		Intent intent = getIntent();
		String text = intent.getStringExtra("text");
		url = intent.getStringExtra("url");
		// 初始化actionbar
		initActionBar();
		showSurvey(text);
	}

	private void initView() {
		setContentView(R.layout.survey_details_center);
	}

	// 初始化actionbar的方法
	private void initActionBar() {
		
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(),
				R.string.manyiduwen);
	}

	private void showSurvey(String text) {
		
		TextView textView = (TextView)findViewById(R.id.diyiText);
		textView.setText(text);
		LinearLayout layout = (LinearLayout)findViewById(R.id.textLayout);
		
		// The WebView is built in code and added to textLayout; onKeyDown relies on it existing,
		// so showSurvey must run in onCreate.
		webView=new WebView(this);
		WebSettings settings=webView.getSettings();
		settings.setJavaScriptEnabled(true);	  	 
		webView.loadUrl(url);		  	 
		// With a plain WebViewClient, links the page opens load inside this WebView instead of
		// going to another app.
		webView.setWebViewClient(new WebViewClient());
		layout.addView(webView);
		
	}

	/**
	 *actionbar事件监听的方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_home_btn:
			finish();
			break;
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {   
		boolean flag = true;
        // Back goes to the previous page while the WebView has one; otherwise the key goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   
        	webView.goBack();   
            flag = true;   
        }else{
        	flag = super.onKeyDown(keyCode, event);
        }
        return flag;   
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Every item is reported as handled, including items other than home.
		return true;
	}

}
