/*
 * Handles the first load of clinic cards: a non-null list has its checked cards marked, is stored
 * on the activity and shown. A null result or an exception stores null and still calls
 * showContent.
 */
package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

class ClinicListLoadCallback implements TaskCallback<List<JiuZhenKaEntity>> {
    ClinicListLoadCallback(ClinicListActivity activity) {
        this.activity = activity;
    }

    final ClinicListActivity activity;

    @Override
    public void onSuccess(List<JiuZhenKaEntity> data) {
        if (data != null) {
            this.activity.markCheckedCards(data);
            // The cast assumes the task returned an ArrayList; any other List type throws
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
