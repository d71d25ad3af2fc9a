/*
 * Holds the five child views of one doctor row so DoctorListAdapter can refill a recycled row
 * without looking the views up again.
 */
package com.talvetor.palmHospital.search;

import android.widget.ImageView;
import android.widget.TextView;

class DoctorViewHolder {
    final DoctorListAdapter adapter;

    DoctorViewHolder(DoctorListAdapter doctorListAdapter) {
        adapter = doctorListAdapter;
    }

    ImageView headView;
    TextView nameView;
    TextView titleView;
    TextView hospitalView;
    TextView expertView;
}
