/*
 * Callback GalleryGestureListener calls on each single tap-up with the selected view and the raw
 * event.
 */
package com.talvetor.palmHospital.view;

import android.view.MotionEvent;
import android.view.View;

public interface OnSingleTapListener {
	void onSingleTapUp(View childView, MotionEvent e);
}
