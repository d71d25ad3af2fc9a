/*
 * Runs the second half of the body-image flip: organImage turns from -90 to 0 degrees about its
 * centre over 500 ms, slowing down towards the end, and keeps its final position. FlipListener
 * posts this once the first 0-to-90 half has ended and the other side's bitmap has been set, so
 * the picture appears to turn over.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.view.animation.DecelerateInterpolator;

import com.talvetor.palmHospital.view.Rotate3dAnimation;

final class FlipBackRunnable implements Runnable {

    final OrganImageFragment fragment;

    FlipBackRunnable(OrganImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final float centerX = fragment.organImage.getWidth() / 2.0f;
        final float centerY = fragment.organImage.getHeight() / 2.0f;
        fragment.organImage.requestFocus();
        Rotate3dAnimation rotation = new Rotate3dAnimation(-90f, 0f,
                centerX, centerY, 0.0f, false);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        fragment.organImage.startAnimation(rotation);
    }
}
