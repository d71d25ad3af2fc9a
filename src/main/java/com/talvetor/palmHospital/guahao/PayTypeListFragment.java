/*
 * List fragment that shows pay-type strings through PayTypeListAdapter and forwards taps to a
 * given item-click listener. newInstance keeps the list and listener in fields and also copies the
 * list into the arguments bundle, because only the bundle survives re-creation. onViewCreated
 * builds the adapter and styles the list inflated from item_list.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.ArrayList;
import java.util.List;

public class PayTypeListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment {

    private List<String> items = null;
    private AdapterView.OnItemClickListener itemClickListener = null;

    public static PayTypeListFragment newInstance(AdapterView.OnItemClickListener itemClickListener, List<String> items) {
        PayTypeListFragment f = new PayTypeListFragment();
        f.items = items;
        f.itemClickListener = itemClickListener;
        Bundle args = new Bundle();
        // Copied into a new ArrayList because putStringArrayList needs an ArrayList while the
        // caller may pass any List.
        args.putStringArrayList("items", new ArrayList<String>(items));
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-created by the system: the rows come back from the arguments, and the host
        // OrderOptionSelectActivity, which handed itself in as the listener, is the listener again.
        if (items == null) {
            items = getArguments().getStringArrayList("items");
            itemClickListener = (AdapterView.OnItemClickListener) getActivity();
        }
        // Runs after the restore branch above, so the adapter always gets a non-null list, either
        // from newInstance or from the arguments.
        setListAdapter(new PayTypeListAdapter(getActivity(), items));
        // No divider, the global_bg background and a transparent selector. A cache color hint of 0
        // keeps the list from painting a solid colour over that background while scrolling.
        getListView().setDivider(null);
        getListView().setBackgroundResource(R.drawable.global_bg);
        getListView().setCacheColorHint(0);
        getListView().setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
        // With no listener, row taps are not forwarded anywhere.
        if (itemClickListener != null) {
            getListView().setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only delegates to the superclass; everything needed to rebuild the list already lives in
        // the arguments.
        super.onSaveInstanceState(outState);
    }
}
