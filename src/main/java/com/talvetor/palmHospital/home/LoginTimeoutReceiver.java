/*
 * Handles the login-expired broadcast. Unless its code is -4, it replaces the session user, shows
 * the broadcast's message and opens the login screen from the home activity.
 */
package com.talvetor.palmHospital.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.server.entity.PersonalInfo;

/**
 * 登录失效广播（JsonResponseParser 发出，code 为 -2、-6 或 -4）。
 * 推送服务和缓存已由 XmppUtil 清理；这里清除会话用户，并让用户重新登录。版本过低（-4）不要求重新登录。
 */
class LoginTimeoutReceiver extends BroadcastReceiver {
    /**
     * The home activity that owns this receiver: its application holds the session user, and it is
     * the context for both the toast and the login intent.
     */
    final HomeActivity activity;

    LoginTimeoutReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "code" extra reads as 0, so such a broadcast takes the same logout path as -2
        // or -6.
        if (intent.getIntExtra("code", 0) == -4) {
            return;
        }
        ((PalmHospitalApplication) activity.mApplication).setPersonalInfo(new PersonalInfo());
        ToastUtil.show(activity, intent.getStringExtra("message"));
        activity.startActivity(LoginActivity.createIntent(activity));
    }
}
