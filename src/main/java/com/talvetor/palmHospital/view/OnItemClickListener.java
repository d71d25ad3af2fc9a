/*
 * Callback GalleryGestureListener calls on a confirmed single tap, passing the selected view and
 * its position.
 */
package com.talvetor.palmHospital.view;

import android.view.View;

public interface OnItemClickListener {
	void onClick(View childView, int position);
}
