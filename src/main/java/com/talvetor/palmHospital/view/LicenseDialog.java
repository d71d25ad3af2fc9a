/*
 * Dialog that shows the bundled license.html asset in a WebView, with an OK button wired to
 * DismissClickListener to close it; its views exist only after onCreate has run.
 */
package com.talvetor.palmHospital.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class LicenseDialog extends Dialog {
	
	WebView webView;
	Button okButton;

	public LicenseDialog(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_license);
		setTitle(R.string.view_license_title);
		
		webView = (WebView)findViewById(R.id.about_web_view);
		okButton = (Button)findViewById(R.id.about_ok);
		
		WebSettings settings = webView.getSettings();
		// SINGLE_COLUMN lays the page out to the WebView's width so it fits inside the dialog.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.loadUrl("file:///android_asset/license.html");
		
		okButton.setOnClickListener(new DismissClickListener(this));
	}

}
