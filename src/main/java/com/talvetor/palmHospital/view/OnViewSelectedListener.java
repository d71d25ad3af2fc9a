/*
 * Callback that passes a view and a boolean selected flag to its implementer.
 */
package com.talvetor.palmHospital.view;

import android.view.View;

public interface OnViewSelectedListener {
    public abstract void onViewSelected(View v, boolean b);
}
