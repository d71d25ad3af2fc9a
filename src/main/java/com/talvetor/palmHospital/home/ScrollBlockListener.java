/*
 * Blocks scrolling of the view it is attached to by consuming move events, while letting other
 * touch events through.
 */
package com.talvetor.palmHospital.home;

import android.view.MotionEvent;
import android.view.View;

class ScrollBlockListener implements View.OnTouchListener {

    final HomeFragment fragment;
    ScrollBlockListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for down and up events keeps taps working as item clicks.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
