/*
 * Footer view for XListView: it inflates xlistview_footer as its one child and exposes a content
 * area whose visibility, height and bottom margin callers change. setState picks what shows: 1
 * shows the ready hint, 2 shows the progress bar, and any other value hides the content area
 * entirely.
 */
package com.talvetor.palmHospital.myView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class XListViewFooter extends LinearLayout {
    private Context context;

    private View contentView;
    private View progressView;
    private TextView hintText;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    /**
     * set footer view state
     */
    public void setState(int state) {
        // Everything is hidden first so each state starts from the same base; each branch then
        // turns on only what it needs.
        contentView.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        if (state == 1) {
            contentView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
            contentView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Negative heights are ignored and leave the margin as it was; 0 and up become the content's
     * bottom margin in pixels.
     */
    public void setBottomMargin(int height) {
        if (height < 0)
            return;
        // The cast assumes contentView sits inside a LinearLayout in the footer layout; any other
        // parent type throws ClassCastException here and in the methods below.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * Collapses the content to 0 height without changing its visibility; showContent restores
     * WRAP_CONTENT.
     */
    public void hideContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void showContent() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        // Replaces the default params from addView so the inflated layout fills the footer's width
        // and wraps its height.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        contentView = moreView
                .findViewById(R.id.xlistview_footer_content);
        progressView = moreView
                .findViewById(R.id.xlistview_footer_progressbar);
        hintText = (TextView) moreView
                .findViewById(R.id.xlistview_footer_hint_textview);
    }
}
