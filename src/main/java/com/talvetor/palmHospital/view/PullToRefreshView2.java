/*
 * Pull container that places an AdapterView or ScrollView, declared among its XML children,
 * between a hidden header and a footer, both added after inflation. Every drag is expressed as the
 * header's top margin: raising it toward zero reveals the header, and lowering it below minus the
 * header height slides the content up to reveal the footer. onInterceptTouchEvent decides from the
 * content's scroll position whether a drag belongs to this view and sets pullDirection;
 * onTouchEvent then moves the margin when the matching listener is set and, on release, either
 * fires that listener or hides the header again. updatePullState claims no drag while headerState
 * or footerState is REFRESHING.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class PullToRefreshView2 extends LinearLayout {

	/**
	 * Fraction of finger movement applied to the margin; a 20-pixel drag moves it by 6.
	 */
	private static final float RESISTANCE = 0.3f;
	/**
	 * Values 0 and 1 are pull directions, and 2 to 4 are header and footer states; pullDirection
	 * starts at 0, FOOTER_REFRESH, and both states start at 0, matching no state constant.
	 */
	private static final int FOOTER_REFRESH = 0; // 底部刷新动作
	private static final int HEAD_REFRESH = 1; // 头部刷新动作
	private static final int PULL_TO_REFRESH = 2; // 下拉刷新状态
	private static final int RELEASE_TO_REFRESH = 3; // 释放刷新状态
	private static final int REFRESHING = 4; // 正在刷新状态

	private View headerView, footerView;
	private int headerHeight, footerHeight;
	private int headerState;
	private int footerState;
	private int lastY;
	private AdapterView<?> contentAdapterView;
	private ScrollView contentScrollView;
	private ImageView footerImage;
	private TextView footerText;
	private ProgressBar footerProgress;
	private RotateAnimation flipUpAnimation, flipDownAnimation;
	private OnRefreshListener2 footerRefreshListener;
	private OnLoadMoreListener2 headerRefreshListener;
	private int pullDirection;
	private LayoutInflater inflater;
	/**
	 * When true, onTouchEvent consumes every event without moving anything, while interception
	 * still runs.
	 */
	private boolean locked;

	public void setLock(boolean locked) {
		this.locked = locked;
	}

	public PullToRefreshView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public PullToRefreshView2(Context context) {
		super(context);
		initAnimations();
	}

	/**
	 * Two 250 ms rotations about the arrow's centre flip it up and back; setFillAfter keeps the
	 * final angle after each one ends.
	 */
	private void initAnimations() {
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
		inflater = LayoutInflater.from(getContext());
	}

	private void addHeaderView() {
		headerView = getHeaderView();

		// 获取headview 高度
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, headerHeight);

		// 设置topMargin的值为负的header高度, 即将其隐藏在屏幕上方，当下拉时再显示出来
		params.topMargin = -headerHeight;

		addView(headerView, 0, params);

	}

	protected View getHeaderView() {
		View view = new View(getContext());
		// 子类可重写以提供自定义的头部
		view.setBackgroundResource(R.color.transparent);
		return view;
	}

	public void setHeaderUpdateTime(String headViewUpdatetime) {

	}

	private void addFooterView() {
		// Inflated against this layout without attaching, so the XML layout params apply, then
		// appended as the last child.
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerImage = (ImageView) footerView
				.findViewById(R.id.pull_to_load_image);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_load_progress);

		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, footerHeight);
		addView(footerView, layoutParams);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Order matters: the header goes to index 0 and the footer to the end, so findContentView
		// can search the children between them.
		addHeaderView();
		addFooterView();
		findContentView();
	}

	private void findContentView() {
		int count = getChildCount();
		// The bound count - 1 skips the footer just appended; if several children match, the last
		// one of each kind is kept.
		for (int i = 0; i < count - 1; ++i) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				contentAdapterView = (AdapterView<?>) view;
			}

			if (view instanceof ScrollView) {
				contentScrollView = (ScrollView) view;
			}
		}

		if (contentAdapterView == null && contentScrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
		}
		// With a zero unspecified parent spec, a fill-parent or wrap width measures unconstrained;
		// a positive layout height is measured exactly and anything else unconstrained, giving the
		// view's natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			// Here lastY is not updated, so m is the total distance since ACTION_DOWN; returning
			// true hands the rest of the gesture to onTouchEvent.
			int m = y - lastY;
			if (updatePullState(m)) {
				return true;
			}
			break;

		default:
			break;
		}
		return false;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (locked) {
			return true;
		}
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_MOVE:
			// lastY is updated after each move, so here m is only the delta since the previous
			// event.
			int m = y - lastY;
			if (pullDirection == HEAD_REFRESH && headerRefreshListener != null) {
				updateHeaderState(m);
			} else if (pullDirection == FOOTER_REFRESH
					&& footerRefreshListener != null) {
				updateFooterState(m);
			}

			lastY = y;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = getHeaderTopMargin();
			if (pullDirection == HEAD_REFRESH && headerRefreshListener != null) {
				// Header refresh fires once the header is fully shown, at a margin of 0 or above.
				if (topMargin >= 0) {
					// 开始刷新
					triggerHeaderRefresh();
				} else {
					// 还没有执行刷新，重新隐藏
					setHeaderTopMargin(-headerHeight);
					resetHeader();
				}
			} else if (pullDirection == FOOTER_REFRESH
					&& footerRefreshListener != null) {
				// Footer refresh needs the margin at or beyond minus both heights: with a header
				// of 60 and a footer of 80 that is -140.
				if (Math.abs(topMargin) >= headerHeight + footerHeight) {
					// 开始执行footer 刷新
					triggerFooterRefresh();
				} else {
					// 还没有执行刷新，重新隐藏
					setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	// 是否应该到了父View,即PullToRefreshView滑动
	private boolean updatePullState(int m) {
		if (headerState == REFRESHING
				|| footerState == REFRESHING) {
			return false;
		}
		// 对于ListView和GridView
		if (contentAdapterView != null) {
			if (m > 0) {
				// 子view(ListView or GridView)滑动到最顶端,手指向下拖动，头部刷新

				View child = contentAdapterView.getChildAt(0);
				if (child == null) {
					// 如果mAdapterView中没有数据,不拦截
					return false;
				}

				// Exactly at the top, a drag must exceed 5 pixels before it is claimed as a header
				// pull.
				if (contentAdapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0) {
					if (m > 5) {
						pullDirection = HEAD_REFRESH;
						return true;

					}
					return false;
				}

				int top = child.getTop();
				int padding = contentAdapterView.getPaddingTop();
				// Otherwise, a first item within 8 pixels of the top padding claims any downward
				// drag at once.
				if (contentAdapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 8) {
					pullDirection = HEAD_REFRESH;
					// 接着向下拉
					return true;
				}
			} else if (m < 0) {
				// 子view(ListView or GridView)滑动到最低部不再允许上拖
				View lastChild = contentAdapterView
						.getChildAt(contentAdapterView.getChildCount() - 1);

				if (lastChild == null) {
					// 如果mAdapterView中没有数据,不拦截
					return false;
				}

				// A footer pull needs the last item both visible and ending within this view's
				// height, plus an upward drag of more than 5 pixels.
				if (lastChild.getBottom() <= getHeight()
						&& contentAdapterView.getLastVisiblePosition() == contentAdapterView
								.getCount() - 1) {
					if (m < -5) {
						pullDirection = FOOTER_REFRESH;
						return true;

					}
					return false;
				}
			}
		}

		// 对于ScrollView
		if (contentScrollView != null) {
			// 子scroll view滑动到最顶端
			View child = contentScrollView.getChildAt(0);
			// A ScrollView counts as at its top when scrollY is 0, and at its bottom when its
			// first child's height fits within this view's height plus scrollY.
			if (m > 0 && contentScrollView.getScrollY() == 0) {
				if (m > 5) {
					pullDirection = HEAD_REFRESH;
					return true;
				}

			} else if (m < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ contentScrollView.getScrollY()) {
				// 子scroll view滑动到最底部
				if (m < -5) {
					pullDirection = FOOTER_REFRESH;
					return true;
				}
			}
		}
		return false;
	}

	private void updateHeaderState(int m) {
		int margin = applyPullOffset(m);

		// A margin of 0 or above means a release will refresh; any value strictly between minus
		// the header height and 0 means still pulling.
		if (margin >= 0 && headerState != RELEASE_TO_REFRESH) {
			headerState = RELEASE_TO_REFRESH;

		} else if (margin < 0 && margin > -headerHeight) {
			headerState = PULL_TO_REFRESH;
		}
	}

	private void updateFooterState(int m) {
		int margin = applyPullOffset(m);

		// 放手刷新
		if (Math.abs(margin) >= headerHeight + footerHeight
				&& footerState != RELEASE_TO_REFRESH) {
			// 将箭头翻转过来
			footerText.setText(R.string.pull_to_refresh_footer_release_label_my);
			footerImage.clearAnimation();
			footerImage.startAnimation(flipUpAnimation);
			footerState = RELEASE_TO_REFRESH;
		} else if (Math.abs(margin) < headerHeight + footerHeight) {
			// The arrow flips back only when leaving RELEASE_TO_REFRESH, so repeated short moves
			// do not restart the animation.
			if (footerState == RELEASE_TO_REFRESH) {
				footerImage.clearAnimation();
				footerImage.startAnimation(flipDownAnimation);
			}
			footerText
					.setText(R.string.pull_to_refresh_footer_pull_label_my);
			footerState = PULL_TO_REFRESH;
		}

	}

	/**
	 * Moves the header margin by the damped offset and returns the resulting margin; the int cast
	 * truncates toward zero, so margin -100 with m 7 gives -97.9 and then -97.
	 */
	private int applyPullOffset(int m) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();

		// 增加摩擦力效果
		float newTopMargin = params.topMargin + m * RESISTANCE;

		// 如果往上滑动,最大高度就是headerHeight
		if (m > 0 && pullDirection == FOOTER_REFRESH
				&& Math.abs(params.topMargin) <= headerHeight) {
			// During a footer pull, downward moves stop once the margin is back within the header
			// height, which keeps the header hidden.
			return params.topMargin;
		}
		// 如果往下滑动,最大高度就是headerHeight
		if (m < 0 && pullDirection == HEAD_REFRESH
				&& Math.abs(params.topMargin) >= headerHeight) {
			// During a header pull, upward moves stop once the margin's magnitude reaches the
			// header height.
			return params.topMargin;
		}

		params.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(params);
		invalidate();
		return params.topMargin;
	}

	private void triggerHeaderRefresh() {
		headerState = REFRESHING;
		// A margin of 0 keeps the whole header shown during the refresh.
		setHeaderTopMargin(0);

		if (headerRefreshListener != null) {
			headerRefreshListener.onLoadMore(this);
		}
	}

	private void triggerFooterRefresh() {
		// 放手刷新
		footerState = REFRESHING;
		// The margin is pinned at minus both heights so the footer stays visible while refreshing.
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerImage.setVisibility(View.GONE);
		footerImage.clearAnimation();
		footerImage.setImageDrawable(null);
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText(R.string.pull_to_refresh_footer_refreshing_label_my);
		if (footerRefreshListener != null) {
			footerRefreshListener.onRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();

		params.topMargin = topMargin;

		headerView.setLayoutParams(params);
		invalidate();
	}

	/**
	 * Hides the header and returns headerState to PULL_TO_REFRESH, which updatePullState requires
	 * before it claims another drag after a header refresh.
	 */
	public void resetHeader() {
		setHeaderTopMargin(-headerHeight);
		headerState = PULL_TO_REFRESH;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
	}

	private int getHeaderTopMargin() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		return params.topMargin;
	}

	public void setOnHeaderRefreshListener(OnLoadMoreListener2 headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnRefreshListener2 footerRefreshListener) {
		this.footerRefreshListener = footerRefreshListener;
	}
}
