/*
 * Expandable list that draws a copy of the current group's header pinned over its top edge.
 * onMeasure and onLayout size the header view and place it at the top, then hand the first visible
 * row to configurePinnedHeader. That method finds the row's group, decides whether the header is
 * hidden, still, or pushed up by the next group, binds it through the DoctorDepartmentAdapter and
 * records headerVisible. dispatchDraw paints the header over the rows, and onTouchEvent treats a
 * short tap inside the header's area as a click on it.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.talvetor.palm.shanxizhongyiyuan.R;

// 自定义Expandablelistview
public class PinnedHeaderExpListView extends ExpandableListView {

    /**
     * The three states that configurePinnedHeader chooses between on each layout pass.
     */
    private static final int PINNED_HEADER_GONE = 0;
    private static final int PINNED_HEADER_VISIBLE = 1;
    private static final int PINNED_HEADER_PUSHED_UP = 2;

    private View pinnedHeader;
    private DoctorDepartmentAdapter adapter;
    private int headerWidth, headerHeight;
    private boolean headerVisible;
    private View.OnClickListener headerClickListener;
    private float downX, downY;

    public PinnedHeaderExpListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpListView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeader = view;
        // Disable vertical fading when the pinned header is present
        if (pinnedHeader != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter given here must be a DoctorDepartmentAdapter, or the cast throws
        // ClassCastException.
        this.adapter = (DoctorDepartmentAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is kept outside the list's children, so it is measured here by hand.
        if (pinnedHeader != null) {
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeader.getMeasuredWidth();
            headerHeight = pinnedHeader.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
            // after layout, update header.
            configurePinnedHeader(getFirstVisiblePosition());
        }
    }

    public void setOnPinnedHeaderClickLisenter(View.OnClickListener listener) {
        headerClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches are only intercepted while the header is shown; the header's area is the
        // rectangle from (0,0) to its measured width and height.
        if (headerVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // A press inside the header is consumed, so the list beneath does not see it.
                    if (downX <= headerWidth && downY <= headerHeight)
                        return true;
                    break;

                case MotionEvent.ACTION_UP:
                    float upx = ev.getX();
                    float upy = ev.getY();
                    float offsetx = Math.abs(upx - downX);
                    float offsety = Math.abs(upy - downY);

                    // A tap counts as a click only if it is released inside the header after
                    // moving at most 20 pixels on each axis. For example, down at (10,10) and up
                    // at (25,12) clicks, while up at (35,12) does not.
                    if (upx <= headerWidth && upy <= headerHeight && offsetx <= 20
                            && offsety <= 20) {
                        if (headerClickListener != null) {
                            headerClickListener.onClick(pinnedHeader);
                        }
                        return true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                default:
                    break;
            }
        }
        System.out.println("cao");
        return super.onTouchEvent(ev);
    }

    public void configurePinnedHeader(final int position) {
        final int packedGroup = ExpandableListView
                .getPackedPositionGroup(getExpandableListPosition(position));
        getFlatListPosition(ExpandableListView
                .getPackedPositionForGroup(packedGroup));
        int nextPos = getFlatListPosition(ExpandableListView
                .getPackedPositionForGroup(packedGroup + 1));
        if (pinnedHeader != null) {
            ImageView indicator = (ImageView) pinnedHeader
                    .findViewById(R.id.imageView1);
            if (isGroupExpanded(packedGroup)) {
                indicator.setImageResource(R.drawable.ic_flip);
            } else {
                indicator.setImageResource(R.drawable.ic_expand);
            }

            // The listener is rebuilt for packedGroup on every pass, so it always belongs to the
            // group now pinned.
            setOnPinnedHeaderClickLisenter(new GroupClickListener(this,
                    packedGroup));

            int state;
            if (adapter.getGroupCount() == 0) {
                state = PINNED_HEADER_GONE;
            } else if (position < 0) {
                state = PINNED_HEADER_GONE;
            } else {
                // PUSHED_UP is chosen when the first visible row is the last row before the next
                // group's row. With the next group at flat row 7, position 6 pushes the header and
                // position 5 leaves it plainly visible; a nextPos of -1 keeps it visible.
                state = nextPos != -1 && position == nextPos - 1 ? PINNED_HEADER_PUSHED_UP
                        : PINNED_HEADER_VISIBLE;
            }

            switch (state) {
                case PINNED_HEADER_GONE: {
                    headerVisible = false;
                    break;
                }

                case PINNED_HEADER_VISIBLE: {
                    adapter.bindGroupView(pinnedHeader, packedGroup,
                            255);
                    // The header is laid out again only if it has moved away from the top.
                    if (pinnedHeader.getTop() != 0) {
                        pinnedHeader.layout(0, 0, headerWidth, headerHeight);
                    }
                    headerVisible = true;
                    break;
                }

                case PINNED_HEADER_PUSHED_UP: {
                    final View firstView = getChildAt(0);
                    // With no child rows yet, the header is shown at the top without being pushed.
                    if (firstView == null) {
                        if (pinnedHeader.getTop() != 0) {
                            pinnedHeader.layout(0, 0, headerWidth, headerHeight);
                        }
                        headerVisible = true;
                        break;
                    }
                    final int bottom = firstView.getBottom();
                    final int itemHeight = firstView.getHeight();
                    final int headerHeight = pinnedHeader.getHeight();

                    final int top = bottom - headerHeight;
                    int alpha;
                    int pushedDistance;

                    // Once the first row's bottom rises above the header's height, the header
                    // moves up by the overlap and the alpha value shrinks with it. With a header
                    // 60 tall and bottom at 45, top is -15, so the header shifts up 15 and alpha
                    // is (60-15)*255/60 = 191 by integer division.
                    if (bottom < headerHeight) {
                        pushedDistance = top;
                        alpha = (headerHeight + pushedDistance) * 255
                                / headerHeight;
                    } else {
                        alpha = 255;
                        pushedDistance = 0;
                    }
                    adapter.bindGroupView(pinnedHeader, packedGroup,
                            alpha);
                    // The new top uses the header's current height, while the new bottom uses the
                    // height measured in onMeasure.
                    if (pinnedHeader.getTop() != pushedDistance) {
                        pinnedHeader.layout(0, pushedDistance, headerWidth,
                                this.headerHeight + pushedDistance);
                    }
                    headerVisible = true;
                    break;
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the header covers the rows beneath it.
        if (headerVisible) {
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }
}
