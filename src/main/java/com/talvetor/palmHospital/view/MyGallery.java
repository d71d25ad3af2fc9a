/*
 * Lets a horizontal drag either page the Gallery or pan a zoomed image in the selected item. When
 * the selected view is a ZoomImageView scaled beyond its screen size, onScroll checks the image's
 * edges against the screen. It then either pans the image with translateBy or passes the scroll to
 * Gallery. Each touch also goes to a GestureDetector built on this gallery, and on ACTION_UP the
 * image's vertical offset is snapped back with flingScroll.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class MyGallery extends Gallery {

    ZoomImageView selectedImage;
    private GestureDetector gestureDetector;

    public MyGallery(Context context) {
        super(context);
        // View dispatch calls this touch listener before onTouchEvent; if it returns true,
        // onTouchEvent and Gallery's own scrolling do not run for that event.
        gestureDetector = new GestureDetector(new GalleryGestureListener(this));
        this.setOnTouchListener(new GalleryTouchListener(this));
    }

    public MyGallery(Context context, AttributeSet set, int style) {
        super(context, set, style);
        gestureDetector = new GestureDetector(new GalleryGestureListener(this));
        this.setOnTouchListener(new GalleryTouchListener(this));
    }

    public MyGallery(Context context, AttributeSet set) {
        super(context, set);
        // The detector and touch listener are created in every constructor, including this one,
        // which Android uses when inflating from layout XML.
        gestureDetector = new GestureDetector(new GalleryGestureListener(this));
        this.setOnTouchListener(new GalleryTouchListener(this));
    }

    /**
     * Called from Gallery's own gesture handling inside super.onTouchEvent; distanceX is the
     * previous x minus the current x, so it is positive when the finger moves left.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View view = this.getSelectedView();
        if (view instanceof ZoomImageView) {
            selectedImage = (ZoomImageView) view;
            float[] values = new float[9];
            selectedImage.getImageMatrix().getValues(values);
            float scaleWidth = selectedImage.getScale() * selectedImage.getImageWidth();
            float scaleHeight = selectedImage.getScale() * selectedImage.getImageHeight();
            // The int cast drops fractions before comparing. Example: scale 2 on a 300-pixel-wide
            // image gives 600, which is above a 480 screen, so the pan logic runs.
            if ((int) scaleWidth > selectedImage.getScreenWidth() || (int) scaleHeight > selectedImage.getScreenHeight()) {
                float translateX = values[Matrix.MTRANS_X];
                float imageWidth = translateX + scaleWidth;
                Rect imageRect = new Rect();
                selectedImage.getGlobalVisibleRect(imageRect);
                // Finger moving left: the image pans until its right edge, translateX plus scaled
                // width, comes inside the screen, and then the gallery pages. With a 480 screen
                // and a width of 960, translateX -400 gives 560 and the image pans; translateX
                // -500 gives 460 and the gallery pages.
                if (distanceX > 0) {
                    if (imageRect.left > 0) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        if (imageWidth < selectedImage.getScreenWidth()) {
                            super.onScroll(e1, e2, distanceX, distanceY);
                        } else {
                            selectedImage.translateBy(-distanceX, -distanceY);
                        }
                    }
                } else if (distanceX < 0) {
                    if (imageRect.right < selectedImage.getScreenWidth()) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        if (translateX > 0) {
                            super.onScroll(e1, e2, distanceX, distanceY);
                        } else {
                            selectedImage.translateBy(-distanceX, -distanceY);
                        }
                    }
                }
            } else {
                super.onScroll(e1, e2, distanceX, distanceY);
            }
        } else {
            super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Log.d("MyGallery", "event-->" + event.getAction());
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                View v = this.getSelectedView();
                if (v instanceof ZoomImageView) {
                    selectedImage = (ZoomImageView) v;
                    float scaleWidth = selectedImage.getScale() * selectedImage.getImageWidth();
                    float scaleHeight = selectedImage.getScale() * selectedImage.getImageHeight();
                    float[] values = new float[9];
                    selectedImage.getImageMatrix().getValues(values);
                    float translateY = values[Matrix.MTRANS_Y];
                    float imageHeight = translateY + scaleHeight;
                    // On lift, a taller-than-screen image has any top or bottom gap closed. With
                    // screen height 800 and scaled height 1200, translateY 100 moves the image by
                    // -100. TranslateY -500 leaves the bottom at 700, so the image moves by 100. A
                    // shorter image is pushed back inside the screen.
                    if ((int) scaleHeight > selectedImage.getScreenHeight()) {
                        if (translateY > 0) {
                            selectedImage.flingScroll(-translateY, 200.0F);
                        }
                        if (imageHeight < selectedImage.getScreenHeight()) {
                            selectedImage.flingScroll(selectedImage.getScreenHeight() - imageHeight, 200.0F);
                        }
                    } else {
                        if (translateY < 0) {
                            selectedImage.flingScroll(-translateY, 200.0F);
                        }
                        if (imageHeight > selectedImage.getScreenHeight()) {
                            selectedImage.flingScroll(selectedImage.getScreenHeight() - imageHeight, 200.0F);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    com.talvetor.palmHospital.view.OnItemClickListener clickListener;

    /**
     * Overloads, not overrides, View.setOnClickListener, since it takes the package's own
     * OnItemClickListener; the listener is stored in clickListener.
     */
    public void setOnClickListener(com.talvetor.palmHospital.view.OnItemClickListener l) {
        this.clickListener = l;
    }


    OnSingleTapListener touchClickListener;

    public void setOnTouchClickListener(OnSingleTapListener l) {
        this.touchClickListener = l;
    }


}
