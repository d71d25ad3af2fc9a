/* Stand-in for the pull-to-refresh list (not served by any registry): a vertical layout wrapping the list declared
   inside it in the layout XML (the refreshable view, first AbsListView child), which gets the pull-down loading
   view as its header row at position 0 (empty, as this stand-in has no pull); keeps the labels, icon and text
   styles of each pull direction. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.EnumMap;

public class h extends LinearLayout {
    /** What the loading view of one pull direction shows. */
    static class Labels {
        CharSequence pull, refreshing, release, lastUpdated;
        Drawable loading;
        int textStyle, subTextStyle;
    }

    private final EnumMap<Mode, Labels> labels = new EnumMap<Mode, Labels>(Mode.class);
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (Mode m : Mode.values()) {
            labels.put(m, new Labels());
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    private AbsListView.OnScrollListener scrollListener;

    /**
     * The list scrolls inside this view: it reports its scrolls here, and they go on to the listener once one is set.
     * A list view carries the pull-down loading view as its first row.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                ((ListView) getChildAt(i)).addHeaderView(new FrameLayout(getContext()), null, false);
            }
            if (getChildAt(i) instanceof AbsListView) {
                ((AbsListView) getChildAt(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
                    public void onScrollStateChanged(AbsListView view, int state) {
                        if (scrollListener != null) scrollListener.onScrollStateChanged(view, state);
                    }

                    public void onScroll(AbsListView view, int first, int visible, int total) {
                        if (scrollListener != null) scrollListener.onScroll(view, first, visible, total);
                    }
                });
                return;
            }
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Pull label. */
    public void b(CharSequence label, Mode mode) {
        labels.get(mode).pull = label;
    }

    /** Refreshing label. */
    public void c(CharSequence label, Mode mode) {
        labels.get(mode).refreshing = label;
    }

    /** Release label. */
    public void d(CharSequence label, Mode mode) {
        labels.get(mode).release = label;
    }

    /** Last-updated label. */
    public void a(CharSequence label, Mode mode) {
        labels.get(mode).lastUpdated = label;
    }

    /** Loading icon. */
    public void a(Drawable drawable, Mode mode) {
        labels.get(mode).loading = drawable;
    }

    /** Text appearance of the label. */
    public void a(int styleRes, Mode mode) {
        labels.get(mode).textStyle = styleRes;
    }

    /** Text appearance of the sub-label. */
    public void b(int styleRes, Mode mode) {
        labels.get(mode).subTextStyle = styleRes;
    }
}
