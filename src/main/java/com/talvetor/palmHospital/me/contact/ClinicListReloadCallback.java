/*
 * Stores the reloaded card list on the activity and shows content, with null standing for both an
 * empty result and a failure.
 */
package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reload: unlike the first load, it skips markCheckedCards and only swaps the stored list.
 */
class ClinicListReloadCallback implements TaskCallback<List<JiuZhenKaEntity>> {
    ClinicListReloadCallback(ClinicListActivity activity) {
        this.activity = activity;
    }

    final ClinicListActivity activity;

    @Override
    public void onSuccess(List<JiuZhenKaEntity> data) {
        if (data != null) {
            // Same ArrayList cast as the first load; a different List implementation throws
            // ClassCastException here.
            this.activity.clinicList = (ArrayList<JiuZhenKaEntity>) data;
            this.activity.showContent();
        } else {
            this.activity.clinicList = null;
            this.activity.showContent();
        }
    }

    @Override
    public void onException(Exception ex) {
        this.activity.clinicList = null;
        this.activity.showContent();
    }
}
