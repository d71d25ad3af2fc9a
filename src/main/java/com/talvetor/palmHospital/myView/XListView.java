/*
 * Turns vertical drags into header height or footer bottom margin, then acts on release. Pulling
 * the header past its full height starts a refresh, and pulling the footer past 50 px starts a
 * load, both reported through XListViewListener; otherwise the header or footer springs back with
 * a Scroller that computeScroll steps each frame. Header and footer get state 0 when idle, 1 when
 * past the threshold and 2 while working; callers end the work with stopRefresh or stopLoadMore.
 * The view is its own scroll listener so it can track totalItemCount, and forwards events to the
 * listener given by setOnScrollListener.
 */
package com.talvetor.palmHospital.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

/**
 * A ListView with a pull-down header that asks for a refresh and a pull-up (or tapped) footer that
 * asks for more rows. Row 0 is the header.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * A drag moves the header or footer by the finger distance divided by this; for example a 90
     * px move changes the header by 50 px.
     */
    private static final float DRAG_RATE = 1.8f;
    /**
     * Footer bottom margin in px that a release must exceed to start loading; it also decides
     * footer state 1 versus 0 while dragging.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means no drag is being tracked; the next touch event stores its raw Y before any delta is
     * taken.
     */
    private float lastY = -1;
    private final Scroller scroller;
    /**
     * Tells computeScroll whether the running Scroller animation drives the header height (true)
     * or the footer margin (false).
     */
    private boolean scrollingHeader;
    private OnScrollListener scrollListener;
    private XListViewListener listener;

    private final XListViewHeader header;
    View headerContent;
    private final TextView headerTime;
    /**
     * Full height of the header content, filled in after layout by HeaderHeightListener and 0
     * until then; pulling past it arms a refresh.
     */
    int headerHeight;
    private boolean refreshEnabled = true;
    private boolean refreshing = false;

    private final XListViewFooter footer;
    private boolean loadEnabled;
    private boolean loading;
    private boolean footerAdded = false;
    /**
     * Row count from the last onScroll, header and footer included, so the last row's position is
     * totalItemCount - 1.
     */
    private int totalItemCount;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to super so the list's real scroll events come here; the overridden setter below
        // only stores an outside listener.
        super.setOnScrollListener(this);
        header = new XListViewHeader(context);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        addHeaderView(header);
        footer = new XListViewFooter(context);
        // headerHeight cannot be read yet, so it is measured once layout has happened.
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so it is always the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        // Only the content is hidden; the header can still be dragged open, but no refresh starts
        // and its state is not updated.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        if (enable) {
            loading = false;
            footer.showContent();
            // Re-enabling clears loading, so a load still in progress stops being tracked.
            footer.setState(0);
            // Once loading is enabled, tapping the footer is another way to start it.
            footer.setOnClickListener(new FooterClickListener(this));
        } else {
            footer.hideContent();
            footer.setOnClickListener(null);
        }
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running; otherwise it lets the header close from
        // whatever height it has.
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footer.setState(0);
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Also reachable outside onTouchEvent, for example from the footer's click listener; it shows
     * state 2 before calling the listener.
     */
    void startLoadMore() {
        loading = true;
        footer.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // Adds the scaled delta to the current visible height, so an upward drag (negative delta)
        // shrinks an open header.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        if (refreshEnabled && !refreshing) {
            // Above headerHeight the state becomes 1, otherwise 0; during a refresh state 2 is
            // left as it is.
            header.setState(header.getVisiableHeight() > headerHeight ? 1 : 0);
        }
        // Keeps the list pinned at the top while the header is being pulled.
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        // Nothing moves if the header is closed, or if a refresh is running and the header is no
        // taller than its full height.
        if (height == 0 || (refreshing && height <= headerHeight)) {
            return;
        }
        // While refreshing the header stays open at its own height; otherwise it closes.
        int finalHeight = refreshing ? headerHeight : 0;
        scrollingHeader = true;
        // Scrolls by the difference over 400 ms; for example, a 300 px header during a refresh
        // with headerHeight 100 moves by -200 and rests at 100.
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The caller passes the drag with its sign flipped, so moving the finger up gives a
        // positive delta and a larger margin.
        int height = footer.getBottomMargin() + (int) delta;
        if (loadEnabled && !loading) {
            // For example, a margin of 60 gives state 1 and a margin of 40 gives state 0; during a
            // load the state is left as it is.
            footer.setState(height > PULL_LOAD_MORE_DELTA ? 1 : 0);
        }
        footer.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = footer.getBottomMargin();
        // A margin of 0 or less is left alone; any positive margin animates back to 0.
        if (bottomMargin > 0) {
            // Must be set before the animation starts so that computeScroll writes the footer
            // margin, not the header height.
            scrollingHeader = false;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds lastY when no ACTION_DOWN was seen, so the first move gives a delta of 0 instead
        // of a jump.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // The header takes the drag when row 0 is visible and the header is already open or
            // the finger moves down; otherwise the footer takes it when the last row is visible
            // and the footer is open or the finger moves up.
            if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                updateHeaderHeight(deltaY / DRAG_RATE);
            } else if (getLastVisiblePosition() == totalItemCount - 1
                    && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                updateFooterHeight(-deltaY / DRAG_RATE);
            }
            break;
        // Any other action, such as up or cancel, ends the drag and decides whether to refresh,
        // load or just spring back.
        default:
            lastY = -1;
            if (getFirstVisiblePosition() == 0) {
                // A refresh starts only when the header was pulled past its full height;
                // resetHeaderHeight then leaves it open at headerHeight.
                if (refreshEnabled && !refreshing && header.getVisiableHeight() > headerHeight) {
                    refreshing = true;
                    header.setState(2);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                resetHeaderHeight();
            } else if (getLastVisiblePosition() == totalItemCount - 1) {
                // For example, a margin of 60 at release starts a load, and 50 or less only
                // springs back.
                if (loadEnabled && !loading && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                resetFooterHeight();
            }
            break;
        }
        // The list still handles the event itself, so normal scrolling works alongside the header
        // and footer drag.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the Scroller's current Y and asks for
        // another frame.
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the outside listener without replacing this view as the list's real listener,
        // which the constructor set through super.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Stored before forwarding so that onTouchEvent can tell when the last row is on screen.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
