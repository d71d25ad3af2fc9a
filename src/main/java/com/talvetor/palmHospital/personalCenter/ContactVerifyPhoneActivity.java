/*
 * Phone verification step for a contact. On first creation it requests a code for the contact's
 * mobile number, while a countdown keeps the resend button disabled until it ends. Tapping the
 * verify button with a code entered runs SaveContactTask. handleVerifyResult, called by the
 * verification task, then finishes the screen, updates the contact or opens the failure screen,
 * depending on the intent flags. GetCodeTask reports each sent code through onCallback, which
 * restarts the countdown, and the save task's onResult stops the timer and re-enables resending.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CountdownListener;
import com.talvetor.common.baseclass.CountdownTask;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.task.GetCodeTask;
import com.talvetor.palmHospital.task.ResultCallback;
import com.talvetor.palmHospital.task.ResultListener;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;

import java.util.Timer;

import roboguice.inject.InjectExtra;

public class ContactVerifyPhoneActivity extends CoreActivity implements
      View.OnClickListener, CountdownListener, ResultListener<Boolean>,
      ResultCallback<Boolean> {

   private EditText verifyCodeEdit;

   private Button getCodeButton;

   private View resendArea;

   private TextView phoneText;

   protected Button resendButton;

   /**
    * Length of the resend wait handed to CountdownTask; onCountdownStart shows a fixed
    * sixty-second string, so the two must stay in step.
    */
   private final int countdownSeconds = 60;

   private final int tickIntervalMillis = 1000;

   /**
    * Shared by the whole screen; each restarted countdown runs on this same timer.
    */
   protected Timer timer = null;
   /**
    * The countdown now running; onCallback cancels it before a new one replaces it.
    */
   protected CountdownTask countdownTask = null;

   @Inject
   ServerStub mStub;

   @InjectExtra("com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY")
   private ContactEntity contact;

   @InjectExtra("com.talvetor.palm.generalhospital.extra.IS_NEW_CONTACT")
   boolean isNewContact;

   @InjectExtra("com.talvetor.palm.generalhospital.extra.EXTRA_IS_SAVE")
   private boolean isSave;

   /**
    * Intents built here set both flags false, so a successful verification just sets RESULT_OK and
    * finishes.
    */
   public static Intent createIntent(Activity activity, ContactEntity contact) {

      return new IntentBuilder(activity, ContactVerifyPhoneActivity.class)
            .putContact(contact).putIsNewContact(false)
            .putIsSave(false).getIntent();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);

      // Views must exist before initTimer, since the countdown callbacks update resendButton.
      initView();

      initTimer();

      initActionBar();

      initListeners();

      // After recreation the typed code is restored and no new code is requested, yet a new
      // countdown of countdownSeconds still starts through initTimer.
      if (savedInstanceState != null) {
         verifyCodeEdit.setText(savedInstanceState.getString("check_code"));
      } else {
         requestCode();
      }
   }

   private void initView() {

      setContentView(R.layout.personal_contact_verify);
      verifyCodeEdit = (EditText) findViewById(R.id.verify_phone_validate_code);

      getCodeButton = (Button) findViewById(R.id.verify_phone_get_validate_code_btn);

      resendArea = findViewById(R.id.resendCheckcodeAera);
      phoneText = (TextView) findViewById(R.id.verify_phone_phone);
      resendButton = (Button) findViewById(R.id.resend_verify_code_btn);
   }

   private void initActionBar() {

      ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.home_contacts_manage);
   }

   private void initListeners() {

      phoneText.setText(getString(
            R.string.contact_verify_phone_hint, contact.getMobile()));

      resendArea.setOnClickListener(this);
      getCodeButton.setOnClickListener(this);
   }

   private void initTimer() {

      timer = new Timer();
      // Runs the first countdown with no delay, then every 1000 ms.
      timer.schedule(createCountdownTask(), 0L, 1000L);
   }

   private CountdownTask createCountdownTask() {

      countdownTask = new CountdownTask(this, countdownSeconds);
      countdownTask.setListener(this);
      return countdownTask;
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {

      super.onSaveInstanceState(outState);

      // Saved under the same key onCreate reads back.
      outState.putString("check_code", verifyCodeEdit.getEditableText()
            .toString());
   }

   @Override
   public void onClick(View v) {

      int id = v.getId();
      if (id == R.id.verify_phone_get_validate_code_btn) {
         verifyCode();
      } else if (id == R.id.resend_verify_code_btn) {
         resendCode();
      } else if (id == R.id.actionbar_home_btn) {
         finish();
      }
   }

   private void resendCode() {

      requestCode();
   }

   private void requestCode() {

      // Requests a code for the contact's mobile number; this activity receives the task's
      // callback in onCallback.
      GetCodeTask task = new GetCodeTask(this, contact.getMobile(), 4);
      task.setCallback(this);
      task.execute();
   }

   private void verifyCode() {

      String code = verifyCodeEdit.getEditableText().toString();

      // Only an empty field is rejected: a code of two spaces, for example, has length 2 and still
      // goes to SaveContactTask.
      if (0 == code.length()) {

         ToastUtil.show(
               this,
               getResources().getString(
                     R.string.person_center_alert_title_authcode));
      } else {

         SaveContactTask task = new SaveContactTask(this, this,
               contact, code);
         task.setResultListener(this);
         task.execute();
      }
   }

   // 由校验任务回调
   void handleVerifyResult(boolean result) {

      // New contact that is not being saved: shows a toast, sets RESULT_OK and finishes. Save
      // mode: runs an update task instead of finishing. Plain verification: sets RESULT_OK and
      // finishes. Failure: shows the failure notice and finishes without setting a result, so the
      // caller sees RESULT_CANCELED.
      if (result) {
         if (isNewContact && !isSave) {
            showAddSucceedAndFinish();
         } else if (isSave) {
            updateContact();
         } else {
            setResult(RESULT_OK);
            finish();
         }
      } else {
         startActivity(new Intent(this, ContactVerifyFailedActivity.class));
         finish();
      }
   }

   private void showAddSucceedAndFinish() {

      ToastUtil
            .show(
                  this,
                  getResources()
                        .getString(R.string.person_center_contact_add_succeed));
      setResult(RESULT_OK);
      finish();
   }

   private void updateContact() {

      // Unlike the other success branches, the screen stays open after this task starts.
      UpdateContactTask task = new UpdateContactTask(this, this,
            contact);
      task.execute();

   }

   /**
    * Countdown ended, so resending is allowed again, with the send-again label.
    */
   @Override
   public void onFinish() {

      resendButton.setEnabled(true);
      String s = getResources().getString(
            R.string.person_center_send_authcode_again);
      resendButton.setText(s);
   }

   @Override
   public void onCountdownStart() {

      // Disabled for the whole wait; onFinish or onResult enable it again.
      resendButton.setEnabled(false);
      String sixtySecondsText = getResources().getString(
            R.string.person_center_send_time_sixty);
      String resendSuffix = getResources().getString(
            R.string.person_center_send_authcode_after);
      resendButton.setText(sixtySecondsText + resendSuffix);
   }

   @Override
   public void onTick(int remaining) {

      String resendSuffix = getResources().getString(
            R.string.person_center_send_authcode_after);
      // Example: with 42 seconds left, the label is 42 followed by the resend suffix.
      resendButton.setText(remaining + resendSuffix);
   }

   @Override
   public void onResult(Boolean result) {

      // Guarded because timer is null before initTimer runs. Cancelling stops the countdown, so
      // the button is re-enabled here rather than by onFinish.
      if (timer != null) {
         timer.cancel();
         resendButton.setEnabled(true);
         String s = getResources().getString(
               R.string.person_center_send_authcode_again);
         resendButton.setText(s);
      }
   }

   @Override
   public void onCallback(Boolean param) {

      // Each code sent restarts the resend wait: the running countdown stops and a new one starts.
      countdownTask.cancel();
      // The new countdown shares the one timer and again starts immediately, with 1000 ms ticks.
      timer.schedule(createCountdownTask(), 0L, 1000L);
   }
}
