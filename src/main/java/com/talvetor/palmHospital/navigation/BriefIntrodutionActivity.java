/*
 * Shows the hospital introduction screen, filled from the detail object held by
 * PalmHospitalApplication. onCreate must call initViews first, because hideNextItem and bindDetail
 * write into the view fields it assigns. hideNextItem also sets the action bar title as its last
 * step. The intro text is rendered from HTML, and the icon is loaded with display options from
 * ImageDisplayConfig. A tap on the home button finishes the activity.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

public class BriefIntrodutionActivity extends TrackedActivity implements View.OnClickListener {

	private TextView addressView;
	private TextView phoneView;
	private ImageView iconView;
	private TextView nameView;
	private TextView typeView;
	private TextView introView;

	private ImageView nextItemIcon;

	private void initViews() {
		setContentView(R.layout.navigation_briefintroduce_activity);
		addressView = (TextView) findViewById(R.id.hospital_address);
		phoneView = (TextView) findViewById(R.id.hospital_phone);
		iconView = (ImageView) findViewById(R.id.hospital_icon);
		nameView = (TextView) findViewById(R.id.hospital_name);
		typeView = (TextView) findViewById(R.id.hospital_type);
		introView = (TextView) findViewById(R.id.hospitalInfoTxt);
		nextItemIcon = (ImageView) findViewById(R.id.next_item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		hideNextItem();
		loadHospitalDetail();
	}

	private void loadHospitalDetail() {
		// The detail comes from the application object. bindDetail dereferences it with no null
		// check, so it must already be loaded when this screen opens.
		HospitalDetailEntity detail =
		        ((PalmHospitalApplication) getApplication()).getHospitalDetail();
		bindDetail(detail);
	}

	private void bindDetail(HospitalDetailEntity detail) {
		nameView.setText(detail.getHospName());
		typeView.setText(detail.getHospLevel());

		addressView.setText(detail.getHospAddr());
		phoneView.setText(detail.getHospPhone());

		// The display options from ImageDisplayConfig are passed, together with the target
		// ImageView, to the call below.
		com.a.a.d imgOptions = ImageDisplayConfig.getHeadPicFilter(this);
		com.a.a.f.a(this).a(detail.getHospPhotoAddr(),
		        iconView, imgOptions);

		// Html.fromHtml turns markup in the text into styled spans, so tags show up as formatting
		// instead of as literal text.
		introView.setText(Html.fromHtml(detail.getHospIntro()));
	}

	private void hideNextItem() {
		// INVISIBLE keeps the arrow's space in the layout, so the header row does not shift the
		// way it would with GONE.
		nextItemIcon.setVisibility(View.INVISIBLE);
		setupActionBar();
	}

	private void setupActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.hospitalSummary);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
