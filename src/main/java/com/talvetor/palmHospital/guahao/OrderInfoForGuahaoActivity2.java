/*
 * Shows one appointment order's details and, for an order that is waiting for payment, a countdown
 * and a pay button. onCreate shows a loading message and starts OrderDataTask with the injected
 * order id and orderCallback. refreshView fills the list from the order field and picks the
 * button's text and action from status. The countdown relies on remainSeconds, which refreshView
 * computes and formatCountdown turns into mm:ss text, and on a background thread and a handler
 * that are both given this activity when the activity is constructed. The active flag is set to
 * false when the screen is left by the home button, by going to payment, or by destruction.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.server.entity.AppointmentOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

//支付
@ContentView(R.layout.activity_orderinfo)
public class OrderInfoForGuahaoActivity2 extends TrackedActivity implements
		View.OnClickListener {
	@Inject
	Application application;
	@InjectView(R.id.t)
	LinearLayout timeLayout;
	@InjectView(R.id.OrderDetail)
	NoScrollListView orderList;
	@InjectView(R.id.remainTime)
	TextView remainTimeText;
	@InjectView(R.id.goToPay)
	Button payButton;
	@InjectView(R.id.loadingView)
	TextView loadingText;
	/**
	 * Must be present in the launching intent, and newIntent stores it under this same "orderId"
	 * key.
	 */
	@InjectExtra("orderId")
	protected String orderId;
	protected AppointmentOrder order;
	protected OrderRecordAdapter orderAdapter;
	int remainSeconds;
	/**
	 * Starts at -1, which matches none of refreshView's branches, so the button keeps whatever the
	 * layout gave it until status is 0, 1 or 2.
	 */
	protected int status = -1;
	/**
	 * The handler is built without an explicit Looper while the activity is being constructed, so
	 * it posts to the queue of that thread.
	 */
	Handler handler = new OrderCountdownHandler(this);
	boolean active = true;
	/**
	 * Built here but not started; refreshView starts it only for a pending order that still has
	 * time left.
	 */
	Thread timerThread = new Thread(new OrderCountdownRunnable(this));

	AppointmentOrderHolder orderDetail;
	TaskCallback<AppointmentOrderHolder> orderCallback = new OrderInfoCallback(
			this);

	public static Intent newIntent(Activity activity, String orderId) {
		Intent intent = new IntentBuilder(activity,
				OrderInfoForGuahaoActivity2.class).getIntent();
		intent.putExtra("orderId", orderId);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar();
		if (loadingText != null) {
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("正在加载...");
		}

		// Loads the order by its id and delivers the result to orderCallback.
		new OrderDataTask(this, orderId, orderCallback).execute();
	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}

	protected void initActionBar() {
		ActionBarUtil.setBackTitle(this, getSupportActionBar(), "订单详情");
	}

	/**
	 * 更新UI
	 */
	public void refreshView() {
		// 显示订单信息
		showOrder(order);

		if (status == 1) {// 待支付状态
			timeLayout.setVisibility(View.VISIBLE);
			String serverTime = order.getServerTime();// 服务器当前时间
			String orderTime = order.getCreatedTime();
			SimpleDateFormat simpleDate = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date createDate = new Date();
			Date serverDate = new Date();// 服务端时间
			try {
				// If a string fails to parse, the exception is only printed and that Date keeps
				// the device time it got above. If both fail, the two times are nearly equal and
				// remainSeconds comes out at about 900.
				createDate = simpleDate.parse(orderTime);
				serverDate = simpleDate.parse(serverTime);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			long createTime = createDate.getTime();
			long serverTimeLong = serverDate.getTime();// 服务端时间
			Log.i("ServerClientImpl", "服务端当前时间：" + serverTime + "   下单时间："
					+ orderTime);

			// The 15-minute payment window is measured on server time, not device time. Example:
			// created at 10:00:00 with server time 10:05:00 gives 900000 - 300000 = 600000 ms, so
			// 600 seconds. The int cast applies to the millisecond value before the division by
			// 1000.
			remainSeconds = (int) (15 * 60 * 1000 - (serverTimeLong - createTime)) / 1000;// 剩余秒数
			// When the window has already run out, the thread is not started and remainSeconds is
			// zero or below, which formatCountdown shows as 00:00.
			if (remainSeconds > 0) {
				timerThread.start();
			}
			payButton.setText("支付");
			payButton.setOnClickListener(new PayOnClickListener(this));
		} else if (status == 0) {// 不用支付
			// Nothing to pay, so the countdown is hidden and the button becomes a confirm button
			// that goes home.
			timeLayout.setVisibility(View.GONE);
			payButton.setText("确定");
			payButton.setOnClickListener(new GoHomeClickListener(this));
		} else if (status == 2) {
			ToastUtil.show(this, "可选的支付方式");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			active = false;
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Turns remainSeconds into zero-padded mm:ss. For example, 600 gives "10:00" and 65 gives
	 * "01:05", while 0 or a negative value gives "00:00". Minutes are not capped, so 6000 gives
	 * "100:00".
	 */
	protected String formatCountdown() {
		int mins = 0;
		int secs = 0;
		String minStr = "00";
		String secStr = "00";
		if (remainSeconds > 0) {
			mins = remainSeconds / 60;
			secs = remainSeconds % 60;
			if (mins < 10) {
				minStr = "0" + mins;
			} else {
				minStr = mins + "";
			}
			if (secs < 10) {
				secStr = "0" + secs;
			} else {
				secStr = secs + "";
			}
		}
		return minStr + ":" + secStr;
	}

	/**
	 * Sets the application's display mode to 2, then opens payment-type selection with the order
	 * number, the clinic fee and canBack set to true. It marks this screen inactive but does not
	 * finish it.
	 */
	protected void goToPay(AppointmentOrder order) {
		((PalmHospitalApplication) application).setDisplayMode(2);
		Intent intent = new Intent(this, PayTypeSelectForGuahaoActivity2.class);
		intent.putExtra("orderNo", order.getOrderNo());
		intent.putExtra("clinicFee", order.getClinicFee());
		intent.putExtra("canBack", true);
		startActivity(intent);
		this.active = false;
	}

	/**
	 * A new adapter is built on each call, so each refresh replaces the shown order details
	 * instead of adding to them.
	 */
	private void showOrder(final AppointmentOrder order) {
		orderAdapter = new OrderRecordAdapter(OrderInfoForGuahaoActivity2.this);
		orderAdapter.addOrderDetails(order);
		orderList.setAdapter(orderAdapter);
	}
}
