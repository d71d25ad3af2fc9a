/*
 * Tag object holding a GalleryAdapter page's ZoomImageView for reuse.
 */
package com.talvetor.palmHospital.view;

import android.widget.ImageView;

class ViewHolder {

	public ImageView imageView;

	public ViewHolder() {
	}
}
