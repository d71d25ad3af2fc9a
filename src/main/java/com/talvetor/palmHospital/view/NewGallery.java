package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class NewGallery extends Gallery {

    public NewGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returns true when the fling moves to the right.
     */
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * Moves exactly one item per fling, ignoring the velocity.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling toward the right is sent as DPAD_LEFT, showing the previous item, and a leftward
        // fling shows the next. The key event argument is null.
        onKeyDown(isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
}
