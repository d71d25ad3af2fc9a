/*
 * Broadcast receiver that MyOrderListFragment registers for its refresh action; every intent
 * received, whatever its extras, makes the fragment clear the current tab and reload it.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderRefreshReceiver extends BroadcastReceiver {
    final MyOrderListFragment fragment;

    OrderRefreshReceiver(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadOrders();
    }
}
