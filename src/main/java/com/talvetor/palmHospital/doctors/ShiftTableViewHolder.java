/*
 * Holds the five text views of one schedule row, which ShiftTableAdapter finds once when the row
 * is inflated and reuses for later binds.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.TextView;

final class ShiftTableViewHolder {
  public TextView timeView;
  public TextView clinicTypeView;
  public TextView priceView;
  public TextView statusView;
  public TextView yuanView;

  final ShiftTableAdapter adapter;

  ShiftTableViewHolder(ShiftTableAdapter a) {
    adapter = a;
  }
}
