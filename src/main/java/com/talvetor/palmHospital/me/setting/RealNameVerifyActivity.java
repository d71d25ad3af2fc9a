/*
 * Real-name verification form. The account (a phone) and a page type arrive as intent extras, and
 * the user enters a name and an ID number. submit validates them and starts PersonalInfoLoadTask2,
 * whose result passes through PersonalInfoCallback, then ContactQueryCallback, which adds the user
 * as a contact through buildContact when none exist, and finally AddContactResultCallback. Every
 * ending runs finishVerify, whose target depends on the page type.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.PersonalInfoLoadTask2;
import com.talvetor.palmHospital.me.contact.AddContactCallback;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.PersonalInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_realnameverify)
public class RealNameVerifyActivity extends TrackedActivity implements View.OnClickListener {

    @InjectExtra("account")
    private String account;

    /**
     * Values 1, 2 and 3 select action bar labels in initActionBar, and finishVerify treats only 1
     * differently. Any other value gets the defaults.
     */
    @InjectExtra("fromPageType")
    private int fromPageType;

    /**
     * These are package-visible so the callbacks can chain: PersonalInfoCallback passes
     * contactQueryCallback to ContactListTask, and ContactQueryCallback passes addContactListener
     * to AddContactTask.
     */
    TaskCallback<List<ContactEntity>> contactQueryCallback = new ContactQueryCallback(this);
    AddContactCallback addContactListener = new AddContactResultCallback(this);

    @InjectView(R.id.realname_account_name)
    private EditText nameEdit;

    @InjectView(R.id.realname_identifycard)
    private EditText idCardEdit;


    @InjectView(R.id.realname_account)
    private TextView accountText;


    private String name;
    private String idCard;


    public static Intent createIntent(Activity act, String account, int fromPageType) {
        Intent it = new Intent(act, RealNameVerifyActivity.class);
        it.putExtra("account", account);
        it.putExtra("fromPageType", fromPageType);
        return it;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        showMaskedAccount();
    }

    private void initActionBar() {
        com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();
        Drawable left = getResources().getDrawable(R.drawable.ic_back);
        String titleStr = "实名认证";
        String title2Str = "";
        String rightStr = "";

        // Types 1 and 2 get the account title, a 提交 button and a second text button (以后再填 or 取消).
        // Type 3 keeps the plain title and adds only 提交.
        switch (fromPageType) {
            case 1:
                titleStr = "账号实名认证";
                rightStr = "提交";
                title2Str = "以后再填";
                break;
            case 2:
                titleStr = "账号实名认证";
                rightStr = "提交";
                title2Str = "取消";
                break;
            case 3:
                rightStr = "提交";
                break;
        }

        com.actionbarsherlock.app.ActionBar ab2 = ActionBarUtil.setCustomActionBar(this, ab, left, titleStr, rightStr, null);

        // An empty second label leaves the standard back button visible. Otherwise the back button
        // is hidden and actionbar_home_btn2 is shown, and onClick treats both buttons the same.
        if (!"".equals(title2Str)) {
            TextView title2 = (TextView) ab2.getCustomView().findViewById(R.id.actionbar_home_btn2);
            title2.setVisibility(View.VISIBLE);
            title2.setText(title2Str);
            ab2.getCustomView().findViewById(R.id.actionbar_home_btn).setVisibility(View.GONE);
        }
    }


    /**
     * For an account longer than 7 characters, indices 3 to 6 become stars. For example,
     * 12345678901 shows as 123****8901.
     */
    private void showMaskedAccount() {

        if (account != null) {
            StringBuffer sb = new StringBuffer();
            if (account.length() > 7) {
                for (int i = 0; i < account.length(); i++) {
                    if (i > 2 && i < 7) {
                        sb.append("*");
                    } else {
                        sb.append(account.charAt(i));
                    }
                }
            }

            accountText.setText(sb.toString());
        }
    }

    /**
     * Derives gender and age from fixed positions of the ID number. The digit at index 16 sets
     * gender, odd giving MALE (for example 3) and even giving FEMALE (for example 4). Characters 6
     * to 13 are parsed as yyyyMMdd.
     */
    final ContactEntity buildContact() {
        ContactEntity c = new ContactEntity();
        c.setName(name);
        c.setCardNo(idCard);
        int i = Integer.parseInt(idCard.substring(16, 17));
        if (i % 2 != 0) {
            c.setGender(Gender.MALE);
        } else {
            c.setGender(Gender.FEMALE);
        }
        String temp = idCard.substring(6, 14);
        Date bizDate;
        try {
            bizDate = new SimpleDateFormat("yyyyMMdd").parse(temp);
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(bizDate);
            int year = gc.get(Calendar.YEAR);
            String currentYear = new SimpleDateFormat("yyyy")
                    .format(new Date());
            // Age is only the difference in years: a birth year Y gives the current year minus Y,
            // whatever the birth month.
            int age = Integer.parseInt(currentYear) - year;
            c.setAge("" + age);
        } catch (ParseException e) {
            // If parsing fails, the age stays unset and the contact is still returned.
            e.printStackTrace();
        }

        // The mobile comes from the account extra, not from the form.
        c.setMobile(account);
        c.setRelation(ContactRelation.fromCode(1));

        return c;
    }


    /**
     * Validation stops at the first failure with one toast. The phone checks apply to the account
     * extra, which the user cannot edit here. On success only the name and ID number are sent.
     */
    private void submit() {

        // Stored in fields rather than locals so that buildContact can read them after the server
        // replies.
        name = nameEdit.getText().toString().trim();
        String userTel = account;
        idCard = idCardEdit.getText().toString().trim();
        if (name.length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_name_nunull));

        } else if (!ValidateUtil.isChineseName(name)) {
            ToastUtil.show(
                    this,
                    getResources()
                            .getString(R.string.person_center_name_chinese));
        } else if (idCard.length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_cardid_notnull));
        } else if (!ValidateUtil.isIdCardNo(idCard)) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_cardid_format_error));
        } else if (userTel.length() <= 0) {
            ToastUtil.show(
                    this,
                    getResources().getString(
                            R.string.person_center_phonenum_notnull));
        } else if (!ValidateUtil.isPhoneNumber(userTel)) {
            ToastUtil.show(this, getResources().getString(
                    R.string.person_center_phonenum_format_error));

        } else {
            PersonalInfo info = new PersonalInfo();
            info.setName(name);
            info.setIdNumber(idCard);
            new PersonalInfoLoadTask2(this, info, null, new PersonalInfoCallback(this)).execute();
        }
    }

    /**
     * Type 1 starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
     * existing home screen, then finishes. Every other type returns RESULT_OK to the caller and
     * finishes.
     */
    final void finishVerify() {
        switch (fromPageType) {
            case 1:
                Intent i = new Intent(this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            default:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishVerify, so it leaves the same way as the cancel buttons. Other
        // keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishVerify();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.actionbar_home_btn:
                finishVerify();
                break;
            case R.id.actionbar_home_btn2:
                finishVerify();
                break;
            case R.id.actionbar_next_step:
                submit();
                break;
        }
    }


}
