/*
 * Collects feedback text, an optional phone and a required email, checks them in a fixed order and
 * hands valid input to SendFeedbackTask, which sends it and closes this screen. The views are
 * looked up by hand after setContentView rather than injected. The in-page confirm button and the
 * action bar's 提交 button run the same checks.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class FeedbackActivity extends TrackedActivity implements View.OnClickListener {
    private EditText contentEdit;
    private EditText phoneEdit;
    private EditText emailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initActionBar();
        findViewById(R.id.feedback_sure).setOnClickListener(this);

    }

    private void initViews() {
        // setContentView must run before the findViewById calls below, or they find nothing.
        setContentView(R.layout.personal_setting_activity_feedback);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        phoneEdit = (EditText) findViewById(R.id.feedback_phone);
        emailEdit = (EditText) findViewById(R.id.feedback_email);
    }

    private void initActionBar() {
        Drawable left = getResources().getDrawable(R.drawable.ic_back);
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), left, "意见反馈",
                "提交", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_sure:
            case R.id.actionbar_next_step:
                // Inputs are trimmed, so content made only of whitespace counts as empty.
                String content = contentEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String email = emailEdit.getText().toString().trim();
                Resources resources = getResources();

                // The checks stop at the first failure, each showing one toast. Content must be 1
                // to 1000 characters after trimming, and the email must be present and valid.
                if (content.length() <= 0) {
                    ToastUtil.show(this,
                            resources.getString(R.string.person_center_back_info));
                } else if (content.length() > 1000) {
                    ToastUtil.show(this, resources
                            .getString(R.string.person_center_back_info_toolength));
                } else if (phone.length() > 0 && !ValidateUtil.isPhoneNumber(phone)) {
                    // The phone is checked only when one was typed. For example, "   " trims to
                    // empty and is accepted.
                    ToastUtil.show(this, resources.getString(R.string.person_center_back_phonenum_error));

                } else if (email.length() <= 0) {
                    ToastUtil.show(this,
                            resources.getString(R.string.person_center_back_email_empty));

                } else if (!ValidateUtil.isEmail(email)) {
                    ToastUtil.show(
                            this,
                            resources.getString(R.string.person_center_back_email_error));
                    // Only the email error moves focus back to its field.
                    emailEdit.requestFocus();
                } else {
                    // 开始提交反馈
                    new SendFeedbackTask(this, this, content, phone, email).execute();
                }
                break;
            // The home button in the custom action bar closes the screen without sending.
            case R.id.actionbar_home_btn:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Finishes when item.getItemId() equals android.R.id.home; true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

            default:
                break;
        }
        return true;
    }

}
