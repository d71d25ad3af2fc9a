/*
 * Paged list of appointment orders for one of three order types, set by newInstance and kept
 * across recreation in the saved state. The type picks the action bar title, the empty message
 * and, in OrderLoader, which server query fills each page. Tapping a row opens OrderDetailActivity
 * for a result. A RESULT_OK from it, or a click on the action bar's next-step view, reloads the
 * list through refresh.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BasePagedListFragment;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.AppointmentOrder;

import java.util.List;

public class OrderListFragment extends BasePagedListFragment<AppointmentOrder> implements
        View.OnClickListener {

    @Inject
    ServerStub mStub;

    /**
     * Read directly by OrderLoader, which maps 1 to current orders, 2 to history orders and any
     * other value to appointment orders.
     */
    int orderType = 0;

    public static OrderListFragment newInstance(int orderType) {
        OrderListFragment fragment = new OrderListFragment();
        // The type is set on the instance rather than in arguments, so after recreation it comes
        // back only through onSaveInstanceState.
        fragment.orderType = orderType;
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.actionbar_home_btn:
            getActivity().finish();
            break;
        case R.id.actionbar_next_step:
            refresh();
            break;
        }
    }

    @Override
    protected void bindAdapter(Activity activity, ListView view) {
        // Styling is applied after the base binding, so these settings override anything the base
        // set on the list.
        super.bindAdapter(activity, view);
        view.setDivider(null);
        view.setBackgroundResource(R.drawable.global_bg);
        // A zero cache color hint keeps the list's background drawable visible while it scrolls.
        view.setCacheColorHint(0);
        view.setSelector(this.getResources().getDrawable(
                R.drawable.common_transparent_bg_selector));
        // Padding values are raw pixels, not density-independent units.
        view.setPadding(0, 10, 0, 10);
    }

    @Override
    public void onLoadFinished(Loader<List<AppointmentOrder>> loader, List<AppointmentOrder> data) {
        super.onLoadFinished(loader, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // Restored here, before onViewCreated, so initActionBar picks the matching title.
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getInt("KEY_ORDER_TYPE");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActionBar();
    }

    private void initActionBar() {
        String title = "";
        // A type outside 0 to 2 leaves the title empty.
        switch (orderType) {
        case 0:
            title = getString(R.string.title_me_yuyueguahao);
            break;
        case 1:
            title = getString(R.string.title_me_yuyue);
            break;
        case 2:
            title = getString(R.string.title_me_guahao);
            break;
        }

        Drawable home = getResources().getDrawable(R.drawable.ic_back);
        String refresh = getString(R.string.refresh);
        ActionBarUtil.setCustomActionBar(getActivity(), getSherlockActivity().getSupportActionBar(), home, title, refresh, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void handleItemClick(ListView l, View v, int position, long id) {
        super.handleItemClick(l, v, position, id);
        // The tapped order goes to the detail screen. Request code 0 is not checked when the
        // result comes back.
        startActivityForResult(
                OrderDetailActivity.newIntent(getActivity(), items.get(position)), 0);
    }

    @Override
    public Loader<List<AppointmentOrder>> onCreateLoader(int id, Bundle args) {
        return new OrderLoader(this, getActivity(), items);
    }

    @Override
    protected ListAdapterBase<AppointmentOrder> createAdapter(List<AppointmentOrder> items) {
        return new OrderListAdapter(getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        // Type 2 shows the no-order message; every other type shows the no-appointment message.
        return orderType == 2 ? getString(R.string.no_order_infos)
                : getString(R.string.no_appointment_infos);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_ORDER_TYPE", orderType);
    }

}
