/*
 * A ListView that asks for the next page of data as the user scrolls near its end. It listens to
 * its own scrolling, keeps a loading footer while pages remain, and calls
 * loadMoreListener.onIndexChanged with currentPage + 1. The caller must then call onPageLoaded
 * after a page arrives, or finishLoading otherwise. No new request is sent while loading is true.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class PagedItemListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * With the defaults, page 0 of 1, the first scroll near the end requests page 1.
     */
    private int currentPage = 0;
    private int totalPageNumber = 1;
    private boolean loading = false;
    private View footerView;
    private OnIndexChangedListener loadMoreListener;

    public PagedItemListView(Context context) {
        super(context);
        initFooter(context);
    }

    public PagedItemListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFooter(context);
    }

    public PagedItemListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initFooter(context);
    }

    private void initFooter(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_item, null);
        // Added from every constructor, so it is in place before any adapter is set; false makes
        // the footer unselectable.
        this.addFooterView(footerView, null, false);
        // A later setOnScrollListener call on this list replaces this listener and stops paging.
        super.setOnScrollListener(this);

    }

    protected void hideFooter() {
        if (null != footerView) {
            footerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Once every page is loaded, the footer is dropped and no request is made; the count check
        // avoids removing it twice.
        if (totalPageNumber <= currentPage && getFooterViewsCount() >= 1) {
            removeFooterView(footerView);
            return;
        }
        // totalItemCount includes the footer. With 20 rows plus the footer, it is 21,
        // so a request fires once position 19 is visible. The loading flag blocks repeats until
        // onPageLoaded or finishLoading clears it.
        if (totalPageNumber > currentPage && getLastVisiblePosition() >= totalItemCount - 2 && !loading) {
            loading = true;//为了防止反复请求
            if (loadMoreListener != null) {
                loadMoreListener.onIndexChanged(currentPage + 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * called after a page has loaded: advances the page and updates the footer
     */
    public void onPageLoaded() {
        loading = false;
        // Example: with 3 pages, going from 2 to 3 removes the footer. If totalPageNumber was
        // raised after the footer was removed, the footer is added back.
        currentPage++;
        if (currentPage >= totalPageNumber && getFooterViewsCount() > 0) {
            removeFooterView(footerView);
        } else if (currentPage < totalPageNumber && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
    }

    public void finishLoading() {
        // Clears loading without advancing the page, so the next scroll near the end asks for the
        // same page again.
        loading = false;
        if (currentPage >= totalPageNumber){
            removeFooterView(footerView);
        }
    }

    public OnIndexChangedListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(OnIndexChangedListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    /**
     * Does not touch the footer, which changes only in onScroll, onPageLoaded or finishLoading.
     */
    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
