/*
 * Loads the next result page when the Enter key (key code 66) goes down on the watched view.
 */
package com.talvetor.palmHospital.search;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener2 implements View.OnKeyListener {
    final SearchDoctorActivity2 activity;

    SearchKeyListener2(SearchDoctorActivity2 searchDoctorActivity2) {
        this.activity = searchDoctorActivity2;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case 66:
                // Only the key-down event is consumed; the key-up event and every other key return
                // false and pass on to the view.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    activity.loadNextPage();
                    ret = true;
                }
        }

        return ret;

    }
}
