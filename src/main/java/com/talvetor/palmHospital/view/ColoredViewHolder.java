/*
 * Tag object holding a ColoredImageAdapter page's ZoomImageView for reuse.
 */
package com.talvetor.palmHospital.view;

import android.widget.ImageView;

class ColoredViewHolder {

	public ImageView imageView;

	public ColoredViewHolder() {
	}
}
