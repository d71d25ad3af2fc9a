/*
 * Holds one message row's dot, content and time views so MessageAdapter can skip repeated lookups.
 */
package com.talvetor.palmHospital.home;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final MessageAdapter adapter;
    ImageView redDot;

    TextView contentText;
    TextView timeText;

    ViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
