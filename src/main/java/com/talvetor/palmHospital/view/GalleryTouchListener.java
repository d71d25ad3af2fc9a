/*
 * Pinch-zoom handler for MyGallery: it scales the selected ZoomImageView by the ratio of the
 * current finger distance to the distance at the start of the pinch, centred between the fingers,
 * and returns false so the gallery still gets every event.
 */
package com.talvetor.palmHospital.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {

	float initialDistance;
	float initialScale;
	
	final MyGallery gallery;

	GalleryTouchListener(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("MyGallery-onTouch", "event-->" + event.getAction());

		View currentImage = gallery.getSelectedView();
		if (currentImage instanceof ZoomImageView) {
			gallery.selectedImage = (ZoomImageView) currentImage;

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Zero marks the baseline as unset, so the first two-pointer move records it
				// instead of zooming.
				initialDistance = 0;
				initialScale = gallery.selectedImage.getScale();
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE
					&& event.getPointerCount() == 2) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				float distance = (float) Math.sqrt(x * x + y * y);

				if (initialDistance == 0) {
					initialDistance = distance;
				} else {
					// Fingers 200 apart at the start and 300 apart now give scale 1.5; from an
					// initialScale of 2 the image zooms to 3.
					float scale = distance / initialDistance;
					float newScale = initialScale * scale;

					// This sum is the midpoint between the two pointers.
					float centerX = event.getX(1) + x / 2;
					float centerY = event.getY(1) + y / 2;
					
					gallery.selectedImage.zoomToPoint(newScale, centerX, centerY);
				}

			}
		}
		return false;
	}

}
