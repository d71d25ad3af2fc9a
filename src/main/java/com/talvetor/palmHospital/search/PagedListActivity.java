/*
 * Base screen for a list loaded a page at a time, with pull-to-refresh at the top and a load-more
 * footer at the bottom. onCreate builds the views, attaches the subclass's adapter and calls the
 * subclass's loadData for the first page. An idle scroll near the end calls loadNextPage, which
 * raises page and loads again, while a header pull calls refresh, which goes back to page 1.
 * onDataLoaded takes in a loaded page and showError takes a failure. The loading and appending
 * flags decide how each result is applied.
 */
package com.talvetor.palmHospital.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.StringUtils;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.view.OnLoadMoreListener2;
import com.talvetor.palmHospital.view.PullToRefreshView2;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PagedEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.gh_activity_wait_apply)
public abstract class PagedListActivity<E> extends TrackedActivity implements
OnLoadMoreListener2 {
    private PullToRefreshView2 refreshView;
    private ListView listView;
    private TextView emptyView;
    protected View headerView;
    private View footerView;
    
    @Inject
    protected ServerStub mStub;
    protected List<E> items = new ArrayList<E>();
    protected int page = 1;
    /**
     * Set from each result; once page reaches it the footer is removed and loadNextPage asks for
     * no further page.
     */
    protected int pageCount = 0;
    protected int pageSize = 10;
    /**
     * Blocks a second next-page request until onDataLoaded or a failure (showError) clears it.
     * refresh() ignores it.
     */
    private boolean loading;
    int lastVisible;
    /**
     * True for a next-page request and false for a refresh; decides whether results are appended
     * or replace the list.
     */
    private boolean appending;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    
    private void initViews() {
        refreshView = (PullToRefreshView2) findViewById(R.id.pullToRefreshView);
        refreshView.setOnHeaderRefreshListener(this);
        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_footer, null);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new ItemClickDispatcher(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        headerView = createHeaderView();
        // headerView must exist before attachAdapter so it is added as a header; loadData comes
        // last so results find an adapter in place.
        attachAdapter(this, getListView());
        loadData(this);
    }
    
    protected abstract View createHeaderView();

    protected void loadNextPage() {
        if (!loading) {
            // At the last page, e.g. 3 of 3, no request is made and the footer goes; page 2 of 3
            // moves to 3 and loads.
            if (page >= pageCount) {
                loading = false;                
                listView.removeFooterView(footerView);
            } else {                
                getAdapter().notifyDataSetChanged();
                appending = true;
                loading = true;
                page++;
                loadData(this);
            }
        }
    }

    protected void attachAdapter(Context context, ListView listView) {
        if (headerView != null)
            listView.addHeaderView(headerView);
        // Because a footer is always added, the list wraps the adapter in a HeaderViewListAdapter,
        // which getAdapter relies on when it unwraps it.
        listView.addFooterView(footerView);
        listView.setAdapter(createAdapter(items));
    }

    protected abstract GenericListAdapter<E> createAdapter(List<E> items);   

    protected GenericListAdapter<E> getAdapter() {
        return listView != null ? (GenericListAdapter<E>) ((HeaderViewListAdapter) listView
                .getAdapter()).getWrappedAdapter() : null;
    }
    
    public ListView getListView() {
        return listView;
    }

    public void dispatchItemClick(ListView list, View v, int position, long id) {

        onListItemClick(list, v, position, id);
    }

    protected abstract void onListItemClick(ListView list, View v,
            int position, long id);

    @Override
    public void onLoadMore(PullToRefreshView2 view) {
        // Registered as the header refresh listener, so this callback means a pull from the top
        // and restarts at page 1.
        refresh();
    }
    
    protected void refresh() {
        appending = false;
        page = 1;
        loadData(this);
    }
    
    protected void onDataLoaded(PagedEntity<E> result) {
        if (!appending && result.getPageIndex() != 1) {
            // A next-page result that arrives after a refresh started is dropped.
            return;
        }
        loading = false;
        List<E> newItems = result.getItems();
        if (newItems == null) {
            showError("系统异常");
        } else {
            page = result.getPageIndex();
            pageCount = result.getTotalCount();
            // Appending adds to items; a refresh replaces items with the new list, and updateItems
            // hands the current list to the adapter either way.
            if (appending) {
                items.addAll(newItems);
            } else {
                items = newItems;
            }

            getAdapter().updateItems(items);
            // An empty result hides the pull-to-refresh area, and with no items showError puts the
            // empty message in the empty view.
            if (items.size() == 0) {
                refreshView.setVisibility(View.GONE);
                showError(getEmptyMessage());
            } else {
                emptyView.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }
            if (!appending) {
                // Ends the pull-to-refresh header after a page-1 load.
                refreshView.resetHeader();
            }
            if (page >= pageCount) {
                listView.removeFooterView(footerView);
            }
        }
    }
    
    protected void showError(String message) {
        // A next page that failed can be asked for again: loading stops and the page goes back.
        if (appending && loading) {
            loading = false;
            page--;
        }
        // With rows on screen the message is a toast; with none it goes into the empty view,
        // unless it is empty.
        if (items.size() > 0) {
            ToastUtil.show(this, message);
        } else if (!StringUtils.isEmpty(message)) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    
    protected abstract void loadData(Activity activity);
    
    public abstract String getEmptyMessage();

}
