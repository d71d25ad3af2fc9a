/*
 * Entry screen for hospital navigation. It shows a hospital summary taken from
 * PalmHospitalApplication and sends clicks on to the map, nearby, floor and introduction screens.
 * onCreate inflates the layout and looks up the views first, because bindDetail writes into those
 * fields. onClick dispatches only on the clicked view's ID. MapNavigationActivity is opened with 0
 * for the map button and 1 for the nearby button.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;

public class HospitalNavigationActivity extends TrackedActivity implements
		View.OnClickListener {
	private Button mapNavButton;
	private Button floorNavButton;
	private Button nearbyNavButton;
	private TextView addressView;
	private TextView phoneView;
	private ImageView iconView;
	private TextView nameView;
	private TextView typeView;

	@Inject
	private Application mApplication;

	private void initViews() {
		setContentView(R.layout.navigation_activity);
		mapNavButton = (Button) findViewById(R.id.mapNavigationBtn);
		floorNavButton = (Button) findViewById(R.id.floorNavigationBtn);
		nearbyNavButton = (Button) findViewById(R.id.nearbyNavigationBtn);
		addressView = (TextView) findViewById(R.id.hospital_address);
		phoneView = (TextView) findViewById(R.id.hospital_phone);
		iconView = (ImageView) findViewById(R.id.hospital_icon);
		nameView = (TextView) findViewById(R.id.hospital_name);
		typeView = (TextView) findViewById(R.id.hospital_type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setupActionBar();
		loadDetail();
	}

	private void loadDetail() {
		// The detail is read from the application object, cast to PalmHospitalApplication.
		// bindDetail dereferences it without a null check, so it must be loaded before this screen
		// opens.
		HospitalDetailEntity detail = ((PalmHospitalApplication) getApplication())
				.getHospitalDetail();
		bindDetail(detail);
	}

	private void bindDetail(HospitalDetailEntity detail) {
		nameView.setText(detail.getHospName());
		typeView.setText(detail.getHospLevel());
		addressView.setText(detail.getHospAddr());
		phoneView.setText(detail.getHospPhone());

		// The display options from ImageDisplayConfig go, with the target ImageView, into the call
		// below.
		com.a.a.d imgOptions = ImageDisplayConfig
				.getHeadPicFilter(this);
		com.a.a.f.a(this).a(detail.getHospPhotoAddr(),
				iconView, imgOptions);
	}

	private void setupActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(),
				R.string.hospitalNavigation);
	}

	@Override
	public void onClick(View v) {
		// Logs every clicked view ID at error level before any branch is taken.
		Log.e(this.getClass().getSimpleName(), "view getId(): " + v.getId());
		switch (v.getId()) {
			case R.id.mapNavigationBtn:
				// Opens the same target as the nearby button. Only the integer argument, 0 here
				// and 1 for nearby, tells MapNavigationActivity which mode to open in.
				startActivity(MapNavigationActivity.createIntent(this, 0));
				break;
			case R.id.floorNavigationBtn:
				startActivity(new Intent(this, InternalNavigationActivity.class));
				break;
			case R.id.nearbyNavigationBtn:
				startActivity(MapNavigationActivity.createIntent(this, 1));
				break;
			case R.id.hospital_info_layout:
				// Tapping the summary header opens the full introduction screen.
				startActivity(new Intent(this, BriefIntrodutionActivity.class));
				break;
			case R.id.hospital_phone:
				// The phone row opens the other navigation page: call, visit process and web map.
				startActivity(new Intent(this, HospitalNavigationActivity2.class));
				break;
			case R.id.actionbar_home_btn:
				finish();
				break;
			default:
				break;
		}
	}
}
