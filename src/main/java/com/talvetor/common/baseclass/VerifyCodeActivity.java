/*
 * Base screen for entering a verification code for the mobile number passed in as an extra, with a
 * resend countdown. onCreate sets up the views and starts a Timer that runs a 60-second
 * CountdownTask every 1000 ms. As CountdownListener, this class switches between the timer text
 * and the resend button. Resend runs an ActionTask whose ResendCallback schedules a new countdown
 * on the same timer, and Next passes the trimmed code to the subclass's doVerify.
 */
package com.talvetor.common.baseclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.ActionTask;
import com.talvetor.server.api.ServerStub;

import java.util.Timer;

import roboguice.inject.InjectExtra;

public abstract class VerifyCodeActivity extends TrackedActivity implements
		View.OnClickListener, CountdownListener {
	@InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE")
	protected String mobile;

	protected TextView sendTipView;
	protected EditText codeInput;
	protected Button nextButton;
	protected TextView resendButton;
	protected View timerLayout;
	protected TextView timerText;
	private final int resendSeconds = 60;
	private final int tickPeriod = 1000;
	/**
	 * The first countdown and every resend share this timer. cancelTimer sets it to null, so it
	 * exists only between onCreate and finish or destroy.
	 */
	protected Timer timer = null;
	protected CountdownTask countdownTask = null;
	public String code = "";

	@Inject
	protected ServerStub mStub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setupActionBar();
		showPhoneHint();
		// Runs last because the countdown callbacks write to views that initViews must already
		// have found.
		startCountdown();
	}

	private void initViews() {
		setContentView(getLayoutId());
		sendTipView = (TextView) findViewById(R.id.verify_code_send_tip);
		codeInput = (EditText) findViewById(R.id.verify_code_txt);
		nextButton = (Button) findViewById(R.id.reg_next_btn);
		resendButton = (TextView) findViewById(R.id.resend_verify_code_btn);
		timerLayout = findViewById(R.id.resend_verify_code_timer_layout);
		timerText = (TextView) findViewById(R.id.resend_verify_code_timer);
		nextButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
	}

	protected int getLayoutId() {
		return R.layout.base_check_verifycode_activity;
	}

	private void setupActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				getResources().getDrawable(R.drawable.ic_back), getTitleText(),
				"", null);
	}

	protected String getTitleText() {
		return getString(R.string.actionbar_check_verifycode);
	}

	private void showPhoneHint() {
		sendTipView.setText(getString(R.string.contact_verify_phone_hint,
				FormatUtil.maskMobile(mobile)));
	}

	private void startCountdown() {
		timer = new Timer();
		timer.schedule(createCountdownTask(), 0, tickPeriod);
	}

	/**
	 * Package-private so ResendCallback can build each new task. countdownTask always points at
	 * the most recently created task.
	 */
	final CountdownTask createCountdownTask() {
		countdownTask = new CountdownTask(this, resendSeconds);
		countdownTask.setListener(this);
		return countdownTask;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.resend_verify_code_btn) {
			resendCode();
		} else if (id == R.id.reg_next_btn) {
			submitCode();
		} else if (id == R.id.actionbar_home_btn) {
			finish();
		}
	}

	private void resendCode() {
		new ActionTask(this, mobile, getVerifyType(), new ResendCallback(this))
				.execute();
	}

	private void submitCode() {
		code = codeInput.getText().toString().trim();
		// Input made only of whitespace trims to empty, so it gets the toast and never reaches
		// doVerify.
		if (code.equals(""))
			ToastUtil.show(this, getString(R.string.verify_code_not_null));
		else
			doVerify(mobile, getVerifyType(), code);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}

	@Override
	public void onFinish() {
		timerLayout.setVisibility(View.GONE);
		resendButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCountdownStart() {
		resendButton.setVisibility(View.GONE);
		timerLayout.setVisibility(View.VISIBLE);
		// Shows the full 60 seconds as the starting value of the timer text.
		timerText.setText(getString(R.string.verify_code_resend_timer,
				resendSeconds + ""));
	}

	@Override
	public void onTick(int seconds) {
		timerText.setText(getString(R.string.verify_code_resend_timer,
				String.valueOf(seconds)));
	}

	@Override
	public void finish() {
		// Cancelling here and again in onDestroy does no harm, because cancelTimer sets timer to
		// null after the first cancel. Timer.cancel also drops any scheduled countdown task.
		cancelTimer();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		cancelTimer();
		super.onDestroy();
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public abstract int getVerifyType();

	public abstract void doVerify(String phone, final int type, String code);
}
