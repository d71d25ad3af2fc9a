/*
 * An alternative navigation home screen built with RoboGuice injection. The layout and views are
 * injected during super.onCreate, and loadDetail then fills them from the hospital detail held by
 * the application. loadDetail also stores that detail in a field, which the call button reads
 * later. Other buttons open JiuZhenProcessActivity, the internal navigation screen, or a web map
 * page built from the hospital's coordinates. The call button builds a one-entry list and a
 * PopupListDialog for it.
 */
package com.talvetor.palmHospital.navigation;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.baseclass.WebActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.HospitalDetailEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.navigation_activity2)
public class HospitalNavigationActivity2 extends TrackedActivity implements View.OnClickListener {

	@InjectView(R.id.hospital_name) TextView nameView;
	@InjectView(R.id.hospital_type) TextView typeView;
	@InjectView(R.id.hospital_address) TextView addressView;
	@InjectView(R.id.info_title) TextView infoTitleView;
	@InjectView(R.id.info_content) TextView infoContentView;

	/**
	 * The injected application, cast to PalmHospitalApplication wherever the hospital detail is
	 * needed.
	 */
	@Inject Application application;

	HospitalDetailEntity detail;

	PopupListDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDetail();
		setupActionBar();
	}

	private void setupActionBar() {
		ActionBarUtil.setBackTitle(this, getSupportActionBar(), "医院导航").show();
	}

	private void loadDetail() {
		detail = ((PalmHospitalApplication) application).getHospitalDetail();
		nameView.setText(detail.getHospName());
		typeView.setText(detail.getHospLevel());
		addressView.setText(detail.getHospAddr());
		infoTitleView.setText("医院简介");
		// Seven &nbsp; entities go in front of the intro so the first line stays indented after
		// Html.fromHtml. Plain spaces would be collapsed when the HTML is parsed.
		String value = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + detail.getHospIntro();
		infoContentView.setText(Html.fromHtml(value));
		ImageDisplayConfig.getHeadPicFilter(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.actionbar_home_btn:
		// The action bar home button and the in-layout back button both close the screen.
		case R.id.navigationBack:
			finish();
			break;
		case R.id.bddh:
			String phoneNumber = detail.getHospPhone();
			// A missing or empty number shows a toast and returns before any list or dialog is
			// built.
			if (phoneNumber == null || "".equals(phoneNumber)) {
				ToastUtil.show(this, "电话号码为空");
				return ;
			}
			List<String> listData = new ArrayList<String>();
			// The list holds exactly one entry: the dial prefix followed by the number. For
			// example, the number 12345 gives a single row ending in 12345.
			listData.add("拨打" + phoneNumber);
			showCallDialog(listData);
			break;
		case R.id.jzlc:
			startActivity(new Intent(this, JiuZhenProcessActivity.class));
			break;
		case R.id.yndt:
			startActivity(new Intent(this, InternalNavigationActivity.class));
			break;
		case R.id.yydh:
			// StringBuilder.append turns each coordinate into text. A null reference would end up
			// as the literal text null in the query.
			String lng = new StringBuilder().append(((PalmHospitalApplication)application).getHospitalDetail().getHospLongitude()).toString();
			String lat = new StringBuilder().append(((PalmHospitalApplication)application).getHospitalDetail().getHospLatitude()).toString();
			// Latitude comes before longitude in the page's location parameter. WebActivity opens
			// the page under the given title.
			startActivity(WebActivity.newIntent(
					this,
					"http://api.map.baidu.com/marker?location="+lat+","+lng+"&title=示例诊所&content=示例地址&output=html",
					"地图导航"));
			break;
		}
	}

	private void showCallDialog(List<String> entityList) {
		// The listener receives the same list that the adapter displays, so a tapped position
		// matches the entry at that index.
		PhoneItemClickListener listener = new PhoneItemClickListener(this, entityList);
		dialog = new PopupListDialog(this, new WheelTextAdapter(this, true, entityList));
		dialog.getListView().setOnItemClickListener(listener);
	}

}
