package com.talvetor.palmHospital.intelligentDiagnose;

import android.view.animation.Animation;

/**
 * When the first 90 degree rotation has completed, switches the shown side of
 * the body image and rotates the ImageView back to create the illusion that
 * the image has been flipped.
 */
final class FlipListener implements Animation.AnimationListener {

    final OrganImageFragment fragment;

    FlipListener(OrganImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted rather than started inline, so the second rotation begins after the current one
        // has fully finished.
        fragment.organImage.post(new FlipBackRunnable(fragment));
        fragment.facingFront = !fragment.facingFront;
        fragment.updateSex();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
