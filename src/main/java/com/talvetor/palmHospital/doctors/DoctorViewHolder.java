package com.talvetor.palmHospital.doctors;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a doctor row's views; kept as the row's tag.
 */
final class DoctorViewHolder {
  public TextView nameView;
  public TextView techTitleView;
  public TextView academicTitleView;
  public TextView introView;
  public TextView statusView;
  public TextView hospitalView;
  public TextView deptView;
  public ImageView avatarView;

  final DoctorListAdapter adapter;

  DoctorViewHolder(DoctorListAdapter a) {
    adapter = a;
  }
}
