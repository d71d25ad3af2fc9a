/*
 * A TextView that works as a checkable toggle. Each click flips the checked flag and adds or drops
 * state_checked in its drawable state, so a state-list background can show it. It then reports the
 * new value to the OnViewCheckedListener.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MySwitcher extends TextView {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean checked;
    private OnViewCheckedListener onViewCheckedListener;
    /**
     * Set while the listener runs, so a setChecked call from inside the callback changes the state
     * but sends no nested notification.
     */
    private boolean broadcasting;

    public MySwitcher(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public MySwitcher(Context context) {
        this(context, null);
    }

    public MySwitcher(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        // Clickable so taps reach performClick and toggle the state.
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
        // Setting the current value again does nothing: no redraw and no callback.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            if (!broadcasting) {
                broadcasting = true;
                if (onViewCheckedListener != null) {
                    onViewCheckedListener.onViewChecked(MySwitcher.this, this.checked);
                }
                broadcasting = false;
            }
        }
    }
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which is merged in only when checked.
        final int[] drawableStates = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableStates, CHECKED_STATE_SET);
        }
        return drawableStates;
    }

    public void setOnCheckedChangeListener(OnViewCheckedListener checkListener) {
        onViewCheckedListener = checkListener;
    }
}
