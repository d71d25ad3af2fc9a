/*
 * An ImageView that works as a checkable indicator. A click flips its checked flag, and the
 * drawable state then carries state_checked whenever the flag is set, so a selector image can
 * change. The OnViewSelectedListener gets the new value.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PagingIndicator extends ImageView{


    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean checked;
    private OnViewSelectedListener onViewSelectedListener;
    /**
     * True only while the listener runs, so setChecked called from the callback updates the view
     * but does not notify again.
     */
    private boolean broadcasting;

    public PagingIndicator(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public PagingIndicator(Context context) {
        this(context, null);
    }
    public PagingIndicator(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        // Clickable so a tap reaches performClick.
        setClickable(true);
    }

    /**
     * switch the checked state true<->false
     */
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        /**
         * first we should toggle the check state
         */
        toggle();
        /**
         * then we call the method to play a click sound
         */
        return super.performClick();
    }

    public void setChecked(boolean checked) {
        // The same value again is ignored, so callers can set it freely without extra redraws or
        // callbacks.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (!broadcasting) {
                broadcasting = true;
                if (onViewSelectedListener != null) {
                    onViewSelectedListener.onViewSelected(PagingIndicator.this, this.checked);
                }
                broadcasting = false;
            }
        }
    }
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so that merging state_checked fits in the array.
        final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableStates, CHECKED_STATE_SET);
        }
        return drawableStates;
    }

    public void setOnCheckedChangeListener(OnViewSelectedListener checkListener) {
        onViewSelectedListener = checkListener;
    }
}
