/*
 * Gesture callbacks attached to MyGallery that turn a double tap into a zoom toggle on the
 * selected ZoomImageView and forward single taps to the gallery's listeners.
 */
package com.talvetor.palmHospital.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final MyGallery gallery;
	
	GalleryGestureListener(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		View currentImage = gallery.getSelectedView();

		if (currentImage instanceof ZoomImageView) {
			gallery.selectedImage = (ZoomImageView) currentImage;

			// Above the base scale rate the image animates back to it, otherwise it animates to
			// maximum zoom; both zooms centre on half the screen width and height.
			if (gallery.selectedImage.getScale() > gallery.selectedImage
					.getScaleRate()) {
				gallery.selectedImage.animateZoom(gallery.selectedImage
						.getScaleRate(), gallery.selectedImage
						.getScreenWidth() / 2, gallery.selectedImage
						.getScreenHeight() / 2, 200f);
			} else {
				gallery.selectedImage.animateZoom(gallery.selectedImage
						.getMaxZoom(),
						gallery.selectedImage.getScreenWidth() / 2,
						gallery.selectedImage.getScreenHeight() / 2, 200f);
			}

		}

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (gallery.clickListener != null) {
			gallery.clickListener.onClick(gallery.getSelectedView(),
					gallery.getSelectedItemPosition());
		}
		// False is returned even after notifying the listener, so the tap is not reported as
		// handled.
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		boolean ret = false;
		if (gallery.touchClickListener != null) {
			gallery.touchClickListener.onSingleTapUp(gallery
					.getSelectedView(), e);
			ret = true;
		} else {
			ret = super.onSingleTapUp(e);
		}

		return ret;
	}

}
