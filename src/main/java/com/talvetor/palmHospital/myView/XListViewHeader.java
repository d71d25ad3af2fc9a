/*
 * Header view for XListView whose container starts at 0 height and is grown by setVisiableHeight,
 * with its content held against the bottom edge. setState moves between normal (0), ready (1) and
 * refreshing (2): the arrow flips up on entering ready, flips back on returning to normal from
 * ready, and gives way to a progress bar while refreshing.
 */
package com.talvetor.palmHospital.myView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class XListViewHeader extends LinearLayout {
    private LinearLayout headerContainer;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private final int refreshHeight = 180;

    private int state = 0;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Height 0 keeps the header collapsed until setVisiableHeight is called, so
        // getVisiableHeight starts at 0.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        addView(headerContainer, lp);
        setGravity(Gravity.BOTTOM);

        // Looked up through this view rather than headerContainer, which works only because the
        // container was added as a child just above.
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // Both animations turn the arrow 180 degrees about its own centre in 180 ms; fillAfter
        // keeps the end angle, so the arrow stays flipped until the reverse animation or
        // clearAnimation.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
    }

    // 0: normal, 1: ready, 2: refreshing
    public void setState(int state) {
        // Repeating the current state returns at once, so the arrow animation is not restarted.
        if (state == this.state)
            return;

        if (state == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
        case 0:
            // Example: 1 to 0 plays the flip from -180 back to 0; 2 to 0 only clears the
            // animation, since entering 2 already cleared and hid the arrow.
            if (this.state == 1) {
                arrowImage.startAnimation(rotateDownAnimation);
            }
            if (this.state == 2) {
                arrowImage.clearAnimation();
            }
            hintText.setText(R.string.xlistview_header_hint_normal);
            break;
        case 1:
            if (this.state != 1) {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUpAnimation);
                hintText.setText(R.string.xlistview_header_hint_ready);
            }
            break;
        case 2:
            hintText.setText(R.string.xlistview_header_hint_loading);
            break;
        default:
        }

        // Any other value, such as 3, takes the non-refreshing branch above, shows the arrow,
        // leaves the text as it was and is still stored.
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0; there is no upper limit.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the last height set, since setVisiableHeight always writes an exact pixel value.
        return headerContainer.getLayoutParams().height;
    }
}
