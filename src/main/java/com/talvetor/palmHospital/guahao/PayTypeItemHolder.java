/*
 * View holder that caches the label TextView of a pay-type row and is stored as the row's tag.
 */
package com.talvetor.palmHospital.guahao;

import android.widget.TextView;

class PayTypeItemHolder {
    public TextView label;

    final PayTypeListAdapter adapter;

    PayTypeItemHolder(PayTypeListAdapter adapter) {
        this.adapter = adapter;
    }
}
