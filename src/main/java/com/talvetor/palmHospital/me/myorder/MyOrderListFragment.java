/*
 * Paged order list with three tab buttons that filter by order status, plus two badge labels that
 * count orders in statuses 1 and 2. An OrderListLoader calls fetchOrders, which asks serverStub
 * for one page with the current orderStatus and appends each non-empty result to the PagedEntity
 * slot picked by currentTab. Tab clicks and broadcasts received by OrderRefreshReceiver restart
 * the loader; a RESULT_OK from the detail screen calls refresh and reloads the counts.
 * OrderCountTask writes waitPayCount and waitShareCount and then calls refreshCountLabels. Every
 * view is looked up in onCreateView, so the tab, label and loading-layout code needs that method
 * to have run first.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BasePagedListFragment;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.exception.OperationFailedException;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyOrderListFragment extends BasePagedListFragment<PatientRecord>
        implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Used by fetchOrders and, through this fragment, by OrderCountTask.
     */
    @Inject ServerStub serverStub;

    /**
     * Empty text passed for the pull-up mode in onCreateView.
     */
    private String pullLabel = "";
    private com.handmark.pulltorefresh.library.h refreshList = null;

    /**
     * Paging state per tab index, created with five slots in onCreate; currentTab selects the
     * slot.
     */
    private List<PagedEntity<PatientRecord>> orderPages;
    /**
     * Set to 0, 1 or 4 by onClick; it indexes orderPages and selects the case in updateTabStyles.
     */
    private int currentTab = 0;
    private int previousTab = -1;
    private int pageSize = 10;
    private Button tabAll;
    private Button tabMiddle;
    private Button tabRight;
    private TextView waitPayLabel;
    private TextView waitShareLabel;

    private OrderRefreshReceiver refreshReceiver;
    /**
     * Action that registerRefreshReceiver filters on; any broadcast with it triggers reloadOrders.
     */
    private static String refreshAction = "order_refresh_action";
    /**
     * Status sent with every list request: -1 for the first tab, 1 for SegBtn2 and 2 for SegBtn3.
     */
    private int orderStatus = -1;
    private boolean pendingReload;

    public static MyOrderListFragment newInstance() {
        final MyOrderListFragment fragment = new MyOrderListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderPages = new ArrayList<PagedEntity<PatientRecord>>();
        // Each slot starts at page index 1 with an empty list, so fetchOrders can read the index
        // and append items without null checks.
        for (int i = 0; i < 5; i++) {
            PagedEntity<PatientRecord> page = new PagedEntity<PatientRecord>();
            ArrayList<PatientRecord> itemList = new ArrayList<PatientRecord>();
            page.setPageIndex(1);
            page.setItems(itemList);
            orderPages.add(page);
        }
    }

    private void loadOrderCounts() {
        // Passes false as the task's showDialog flag; the task writes the counts into this
        // fragment and then updates the labels.
        new OrderCountTask(this, getActivity(), false).execute();
    }

    /**
     * Package-private so OrderCountTask can write them; refreshCountLabels reads them.
     */
    int waitPayCount;
    int waitShareCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.order_fragment, container, false);

        // The pull-up mode gets the empty pullLabel and a null drawable, while the pull-down mode
        // gets string resources, two text styles and a spinner drawable.
        refreshList = (com.handmark.pulltorefresh.library.h) v
                .findViewById(R.id.list);
        refreshList.setMode(Mode.PULL_UP_TO_REFRESH);
        refreshList.b(pullLabel, Mode.PULL_UP_TO_REFRESH);
        refreshList.c(pullLabel, Mode.PULL_UP_TO_REFRESH);
        refreshList.d(pullLabel, Mode.PULL_UP_TO_REFRESH);
        refreshList.a((Drawable) null, Mode.PULL_UP_TO_REFRESH);
        refreshList.setOnScrollListener(this);
        refreshList.b(getString(R.string.pull_label), Mode.PULL_DOWN_TO_REFRESH);
        refreshList.c(getString(R.string.refreshing_label), Mode.PULL_DOWN_TO_REFRESH);
        refreshList.d(getString(R.string.release_label), Mode.PULL_DOWN_TO_REFRESH);
        refreshList.a(getString(R.string.last_updated_label), Mode.PULL_DOWN_TO_REFRESH);
        refreshList.a(R.style.pull_to_flash_text_appearance, Mode.PULL_DOWN_TO_REFRESH);
        refreshList.b(R.style.pull_to_flash_sub_text_appearance, Mode.PULL_DOWN_TO_REFRESH);

        refreshList.a(getResources().getDrawable(R.drawable.spinner_20_inner_holo),
                Mode.PULL_DOWN_TO_REFRESH);

        // loadingLayout and emptyView are not declared in this class; loadingLayout stays visible
        // until onLoadFinished hides it.
        loadingLayout = (RelativeLayout) v.findViewById(R.id.paged_loading);
        emptyView = (TextView) v.findViewById(android.R.id.empty);
        loadingLayout.setVisibility(View.VISIBLE);
        // Finds the three tab buttons, makes this fragment their click handler and styles the
        // current tab.
        hideView(v);

        // registerRefreshReceiver drops any receiver from an earlier onCreateView first, and
        // onDestroy unregisters the last one.
        registerRefreshReceiver();

        waitPayLabel = (TextView) v.findViewById(R.id.tv_wait_pay_num);
        waitShareLabel = (TextView) v.findViewById(R.id.tv_wait_share_num);
        return v;
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter(refreshAction);
        // Unregistering the previous receiver keeps at most one registered when onCreateView runs
        // again on the same instance.
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = new OrderRefreshReceiver(this);
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView ever registered a
        // receiver.
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counts are loaded only after the view exists, because refreshCountLabels writes to
        // labels found in onCreateView.
        loadOrderCounts();
    }

    private void hideView(View view) {
        tabAll = (Button) view.findViewById(R.id.SegBtn0);
        tabMiddle = (Button) view.findViewById(R.id.SegBtn2);
        tabRight = (Button) view.findViewById(R.id.SegBtn3);
        tabAll.setOnClickListener(this);
        tabMiddle.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        updateTabStyles(currentTab);
    }

    @Override
    protected void bindAdapter(Activity activity, ListView lv) {
        super.bindAdapter(activity, lv);
        lv.setDivider(null);
        lv.setBackgroundResource(R.drawable.global_bg);
        lv.setCacheColorHint(0);
        lv.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
        // Row taps go to onItemClick, which opens the detail screen.
        lv.setOnItemClickListener(this);
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.no_order);
    }

    @Override
    public Loader<List<PatientRecord>> onCreateLoader(int id, Bundle args) {
        // Every restartLoader call builds a new OrderListLoader over the same inherited items
        // list.
        return new OrderListLoader(this, getActivity(), items);
    }

    protected PagedEntity<PatientRecord> fetchOrders()
            throws OperationFailedException, JSONException {
        // The tab is read once, so every later step in this call works on the same slot even if
        // currentTab changes meanwhile.
        int tab = this.currentTab;
        int page_index = orderPages.get(tab).getPageIndex();
        // Next page when loading more, otherwise start over from the first page
        if (loadingMore)
            page_index++;
        else
            page_index = 1;

        // For example, a slot at page 2 requests page 3 when loadingMore is set and page 1
        // otherwise.
        PagedEntity<PatientRecord> orders = serverStub.getOrderList(page_index,
                pageSize, orderStatus);
        // An empty page leaves the slot untouched, keeping its last page index and totals, while
        // the caller still receives the empty result.
        if (orders.getItems().size() > 0) {
            // In this class items are only ever appended here and cleared in reloadOrders, so a
            // slot grows page by page.
            orderPages.get(tab).getItems().addAll(orders.getItems());
            orderPages.get(tab).setPageIndex(orders.getPageIndex());
            orderPages.get(tab).setTotalCount(orders.getTotalCount());
            orderPages.get(tab).setTotalPage(orders.getTotalPage());
        }

        return orders;
    }

    @Override
    protected ListAdapterBase<PatientRecord> createAdapter(List<PatientRecord> items) {
        return new MyOrderAdapter(getActivity(), items, this);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Positions are offset by one, so list position 1 maps to items index 0.
        PatientRecord order = items.get(position - 1);
        Intent intent = new Intent(getActivity(), MyOrderInfoDetailActivity.class);
        // The detail screen reads the order number from the "orderNo" key.
        intent.putExtra("orderNo", order.getOrderNo());
        // onActivityResult ignores the request code and checks only resultCode.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        getListView().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onLoadFinished(Loader<List<PatientRecord>> loader, List<PatientRecord> data) {
        super.onLoadFinished(loader, data);
        // Hides the loading layout that onCreateView, onClick or reloadOrders showed, once any
        // load finishes.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets a slot index and a server status: SegBtn0 gives 0 and -1, SegBtn2 gives 1
        // and 1, SegBtn3 gives 4 and 2. Any other id keeps both values but still reloads.
        switch (v.getId()) {
            case R.id.SegBtn0:
                currentTab = 0;
                orderStatus = -1;
                break;
            case R.id.SegBtn2:
                currentTab = 1;
                orderStatus = 1;
                break;
            case R.id.SegBtn3:
                currentTab = 4;
                orderStatus = 2;
                break;
        }
        // Clears the previous tab's empty message while the new load runs.
        this.setEmptyText("");
        loadingLayout.setVisibility(View.VISIBLE);
        updateTabStyles(currentTab);
        pendingReload = true;
        // The slot is not cleared here, so its stored page index carries over, and loadingMore
        // decides whether fetchOrders uses it.
        getLoaderManager().restartLoader(0, null, this);
    }

    private void updateTabStyles(int tab) {
        // All three tabs are reset to their normal backgrounds first, so only the selected one
        // ends up pressed.
        tabAll.setBackgroundResource(R.drawable.tab_left_normal);
        tabMiddle.setBackgroundResource(R.drawable.tab_middle_normal);
        tabRight.setBackgroundResource(R.drawable.tab_right_normal);
        Resources res = getActivity().getResources();
        // Every unselected tab gets opaque white text.
        tabAll.setTextColor(Color.WHITE);
        tabMiddle.setTextColor(Color.WHITE);
        tabRight.setTextColor(Color.WHITE);
        // The cases match the indices set in onClick; any other value leaves every tab unselected.
        switch (tab) {
            case 0:
                tabAll.setBackgroundResource(R.drawable.tab_left_press);
                tabAll.setTextColor(res.getColor(R.color.deep_green));
                break;
            case 1:
                tabMiddle.setBackgroundResource(R.drawable.tab_middle_press);
                tabMiddle.setTextColor(res.getColor(R.color.deep_green));
                break;
            case 4:
                tabRight.setBackgroundResource(R.drawable.tab_right_press);
                tabRight.setTextColor(res.getColor(R.color.deep_green));
                break;
        }
    }

    /**
     * Called by OrderRefreshReceiver. The page index is set to 0, so the next fetch asks for page
     * 1 either way: 0 + 1 when loading more, or 1 when starting over.
     */
    final void reloadOrders() {
        loadingLayout.setVisibility(View.VISIBLE);
        int page = this.currentTab;
        orderPages.get(page).getItems().clear();
        orderPages.get(page).setPageIndex(0);
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers the list refresh and the recount; any other result changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
            loadOrderCounts();
        }
    }

    public void refreshCountLabels() {
        // A label is shown only for a positive count; zero or a negative count hides it.
        if (waitPayCount > 0) {
            waitPayLabel.setVisibility(View.VISIBLE);
            waitPayLabel.setText(formatCount(waitPayCount));
        } else {
            waitPayLabel.setVisibility(View.GONE);
        }

        if (waitShareCount > 0) {
            waitShareLabel.setVisibility(View.VISIBLE);
            waitShareLabel.setText(formatCount(waitShareCount));
        } else {
            waitShareLabel.setVisibility(View.GONE);
        }
    }

    private String formatCount(int count) {
        // Counts above 99 collapse, so 100 shows "99+" and 99 shows "99".
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
