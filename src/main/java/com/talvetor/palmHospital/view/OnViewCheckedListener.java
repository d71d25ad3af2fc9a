/*
 * Callback that passes a view and a boolean checked flag to its implementer.
 */
package com.talvetor.palmHospital.view;

import android.view.View;

public interface OnViewCheckedListener {
    public abstract void onViewChecked(View v, boolean b);
}
