/*
 * Receives the WeChat payment result: onCreate and onNewIntent pass each incoming intent to the
 * SDK, which calls back onResp on this activity. For a pay response, onResp shows a non-cancelable
 * dialog whose two buttons route through ViewOrderClickListener and BackHomeClickListener to
 * openOrderList or backToHome. Other response types are only logged.
 */
package com.talvetor.palm.xianshizhongxin.wxapi;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends TrackedActivity implements IWXAPIEventHandler {
	@Inject
	Application application;
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	// The API object must exist before onNewIntent, which reuses it.
    	api = WXAPIFactory.createWXAPI(this, WxConfig.appId);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() in step with the latest result delivered to
        // this reused instance.
        setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
    	Log.i("wx","onPayFinish, errCode = " + resp.errCode);
        
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
	    	Log.i("wx","resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX); is:" + resp.getType());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog can be left only through one of the two buttons below.
			builder.setCancelable(false);
			builder.setTitle("提示");
			// An error code outside these three cases leaves the message unset, so the dialog
			// shows only its title and buttons.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				builder.setMessage("支付成功" + ",现在回到首页或是去查看订单?");
			} else if (BaseResp.ErrCode.ERR_COMM == resp.errCode) {
				builder.setMessage("支付失败"+ ",现在回到首页或是去查看订单?");
			} else if (BaseResp.ErrCode.ERR_USER_CANCEL == resp.errCode) {
				builder.setMessage("支付取消"+ ",现在回到首页或是去查看订单?");
			}

			builder.setPositiveButton("查看订单", new ViewOrderClickListener(this));
			builder.setNegativeButton("回到首页", new BackHomeClickListener(this));
			builder.show();
		} else {
	    	Log.i("wx","resp.getType()!= ConstantsAPI.COMMAND_PAY_BY_WX); is:" + resp.getType());
		}
	}
	
	final void openOrderList() {
		PalmHospitalApplication app = (PalmHospitalApplication) application;
		
		app.getDisplayMode();
		Intent intent = new Intent(this, HomeActivity.class);
		// When home is already in the task, the activities above it are cleared, so the order list
		// started next lands directly over home.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
		Intent orderList = AppointmentOrderManageActivity.createIntent(this, 0);
		this.startActivity(orderList);
	}
	
	final void backToHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
	}
}
