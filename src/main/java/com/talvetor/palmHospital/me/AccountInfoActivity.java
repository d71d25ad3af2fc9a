/*
 * Shows the user's avatar and login name and offers two actions: changing the photo and changing
 * the password. Personal info comes from the launching intent if present. Otherwise the first tap
 * on either action loads it, from the application's cache when complete or through a
 * PersonalInfoLoadTask, and that tap itself is dropped. A chosen photo comes back from
 * GetPhotoDialogActivity as a bitmap and is uploaded by HeadImageUploadTask, whose callback caches
 * and displays the updated info.
 */
package com.talvetor.palmHospital.me;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ImageDisplayConfig;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.ModifyPwdActivity;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 个人信息界面，显示个人头像、登录名、提供修改密码和编辑头像的入口
 */
@ContentView(R.layout.account_info_activity)
public class AccountInfoActivity extends TrackedActivity implements
        View.OnClickListener {

    @InjectView(R.id.info_photo_layout)
    private LinearLayout photoLayout;
    @InjectView(R.id.info_photo)
    private ImageView photoView;
    @InjectView(R.id.login_name)
    private TextView loginNameView;
    @InjectView(R.id.pwd_edit_layout)
    private View pwdEditLayout;
    /**
     * Package-visible so the load and update callbacks can cast it to PalmHospitalApplication to
     * read and store the cached info.
     */
    @Inject
    Application application;

    private com.a.a.f imageLoader;

    /**
     * Optional, so the screen also opens with no info and fills it in lazily through
     * hasPersonalInfo.
     */
    @InjectExtra(value = "PersonalInfoActivity.personalInfo", optional = true)
    private PersonalInfo personalInfo;

    /**
     * Prevents a second load task from starting while one runs. PersonalInfoLoadCallback clears it
     * on both success and error.
     */
    boolean loading = false; // 是否正在加载个人信息

    public static Intent newIntent(Context context, PersonalInfo personalInfo) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        // The key must match the @InjectExtra value on personalInfo, or the extra is never
        // injected.
        intent.putExtra("PersonalInfoActivity.personalInfo", personalInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = com.a.a.f.a(this);
        setupActionBar();
        initViews();
    }

    private void setupActionBar() {
        ActionBarUtil.setCustomActionBar(this, this.getSupportActionBar(), getResources().getDrawable(R.drawable.ic_back), getString(R.string.actionbar_personal), "", null);
    }

    private void initViews() {
        if (personalInfo != null) {
            showPersonalInfo(personalInfo);
        }
        photoLayout.setOnClickListener(this);
        pwdEditLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.info_photo_layout:
            choosePhoto();
            break;
        case R.id.pwd_edit_layout:
            changePassword();
            break;
        case R.id.actionbar_home_btn:
            this.finish();
            break;
        }
    }

    private void choosePhoto() {
        if (hasPersonalInfo()) {
            // Request code 10 is the one onActivityResult checks for the photo result.
            startActivityForResult(GetPhotoDialogActivity.newIntent(this), 10);
        }
    }

    private void changePassword() {
        if (hasPersonalInfo()) {
            startActivity(ModifyPwdActivity.createIntent(this));
        }
    }

    /**
     * Returns true only when info is already held. Otherwise it triggers a load and returns false,
     * so the click is ignored. With a complete cache the info is shown at once, yet the user still
     * has to tap again to act.
     */
    private boolean hasPersonalInfo() {
        if (personalInfo == null) {
            loadPersonalInfo();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 10:
            // 照片选择/获取结果，更新头像
            if (resultCode == RESULT_OK && data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The scaled fallback in PhotoResultCallback stores its bitmap under this same
                    // "data" key.
                    Bitmap photo = extras.getParcelable("data");
                    if (photo == null) {
                        ToastUtil.show(this, R.string.image_not_find);
                        return;
                    }
                    new HeadImageUploadTask(this, photo, new PersonalInfoUpdateCallback(
                                    this)).execute();
                }
            }
            break;
        }
    }

    private void loadPersonalInfo() {
        PalmHospitalApplication app = (PalmHospitalApplication) application;
        if (!app.isPersonalInfoIncomplete()) {
            showPersonalInfo(app.getPersonalInfo());
        } else if (!loading) {
            loading = true;
            new PersonalInfoLoadTask(this, new PersonalInfoLoadCallback(this)).execute();
        }
    }

    /**
     * Also called by both callbacks. It replaces the held info, so later taps pass
     * hasPersonalInfo.
     */
    void showPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        imageLoader.a(this.personalInfo.getAvatarUrl(), photoView, ImageDisplayConfig.getHeadPicFilter(this));
        loginNameView.setText(this.personalInfo.getAccount());
    }
}
