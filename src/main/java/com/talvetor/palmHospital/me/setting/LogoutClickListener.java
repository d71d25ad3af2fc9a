/*
 * Runs the logout when the confirm dialog's positive button is pressed. It clears the server
 * stub's cache, rewrites the settings labels, puts a newly constructed PersonalInfo into the
 * application, returns to the home screen and sends an XMPP status of 0 with "loginout".
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palm.wuhantongji.xmpp.XmppUtil;
import com.talvetor.server.entity.PersonalInfo;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    private final String errorMessage;
    LogoutClickListener(SettingFragment fragment, String errorMessage) {
        this.fragment = fragment;
        this.errorMessage = errorMessage;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An exception at any step is printed and shown as a toast with the error text
        // SettingFragment passed in; steps that finished before the failure are not undone.
        try {
            fragment.mStub.clearCache();
            fragment.refreshState();
            PalmHospitalApplication palmHospitalApplication = (PalmHospitalApplication) fragment.getActivity()
                    .getApplication();
            PersonalInfo personalInfo = new PersonalInfo();
            palmHospitalApplication.setPersonalInfo(personalInfo);
            fragment.goHome();
            XmppUtil.notifyStatus(fragment.getActivity(), 0, "loginout");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(fragment.getActivity(), errorMessage);
        }
    }
}
