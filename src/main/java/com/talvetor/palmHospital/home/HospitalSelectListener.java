/*
 * Handles a pick in the hospital chooser dialog: the tapped index selects a SubHospitalEntity, and
 * only an entry with a non-empty flag switches the app to that hospital. A switch updates the
 * activity, the application's stored mark and name, the action bar title, a saved preference and
 * the server stub's hospital id. It then reloads the detail with HospitalLoadTask.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;

class HospitalSelectListener implements DialogInterface.OnClickListener {
    private final ArrayList hospitals;
    final HomeActivity activity;

    HospitalSelectListener(HomeActivity activity, ArrayList hospitals) {
        this.activity = activity;
        this.hospitals = hospitals;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String mark = ((SubHospitalEntity) hospitals.get(which)).getHospitalFlag();
        String hospitalName = ((SubHospitalEntity) hospitals.get(which)).getHospitalName();
        // Entries with a null or empty flag are ignored, so picking one changes nothing.
        if (mark != null && !"".equals(mark)) {
            activity.switchHospital(mark);
            ((PalmHospitalApplication) activity.mApplication).setHospitalMark(mark);
            ((PalmHospitalApplication) activity.mApplication).setHospitalName(hospitalName);
            TextView tv = (TextView) activity.findViewById(R.id.actionbar_title_txt);
            if (tv != null) {
                tv.setText(hospitalName);
            }

            SharedPreferences preferences = activity.getSharedPreferences("sub_hospital_infos", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("is_first_select_hospital", false).commit();
            // The stub's hospital id is set before the load task starts, so that task's
            // getHospitalDetail call runs with the new id.
            activity.mStub.setHospitalId(mark);
            activity.onHospitalSwitched();
            new HospitalLoadTask(activity, activity).execute();

        }
    }
}
