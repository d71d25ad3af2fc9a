/*
 * Holds the seven text views of one contact row, so that PrescriptionContactAdapter can rebind a
 * recycled row without looking its views up again.
 */
package com.talvetor.palmHospital.prescription;

import android.widget.TextView;

final class ContactViewHolder {
    public TextView nameView;
    public TextView relationView;
    public TextView phoneView;
    public TextView idView;
    public TextView sexView;
    public TextView verifyView;
    public TextView verifyFlagView;
    final PrescriptionContactAdapter adapter;

    ContactViewHolder(PrescriptionContactAdapter adapter) {
    	this.adapter = adapter;
    }
}
