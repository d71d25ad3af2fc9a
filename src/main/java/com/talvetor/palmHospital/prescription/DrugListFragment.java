/*
 * Lists the drugs of a single prescription in a list fragment. The id given to the constructor is
 * saved in the arguments bundle and read back in onViewCreated before the base class continues.
 * DrugListLoader then reads that id and the injected mStub from this fragment to fetch the drugs,
 * and DrugListAdapter renders them.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListFragment;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DrugEntity;

import java.util.List;

public class DrugListFragment extends BaseListFragment<DrugEntity>{
	@Inject
	ServerStub mStub;
	String patientId = "";
	
	/**
	 * The system re-creates the fragment through this constructor; the id comes back from the
	 * arguments the other constructor saved.
	 */
	public DrugListFragment() {
	}

	/**
	 * The id goes into the arguments as well as the field, because a field set here is lost when
	 * the system re-creates the fragment through the empty constructor.
	 */
	public DrugListFragment(String patientId){
		this.patientId = patientId;
		Bundle args = new Bundle();
		args.putString("patientId", patientId);
		setArguments(args);
	}
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The id is read before super.onViewCreated, so patientId is already set when the base
        // class goes on to its own setup.
        patientId = getArguments().getString("patientId");
        super.onViewCreated(view, savedInstanceState);
    }
    
	@Override
    protected void bindAdapter(Activity activity, ListView listView) {
        super.bindAdapter(activity, listView);
        // Styles the list after the base class has bound the adapter. A cache colour hint of 0
        // means transparent, and the row height wraps its content.
        listView.setBackgroundResource(R.drawable.palm_contact_bg_up);
        listView.setCacheColorHint(0);
        listView.setSelector(getResources().getDrawable(
                R.drawable.common_transparent_bg_selector));
        listView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
    }
	
	@Override
	public Loader<List<DrugEntity>> onCreateLoader(int id, Bundle bundle) {
		// The current items are handed to the loader as its old data, together with this fragment
		// so the loader can read mStub and patientId.
		return new DrugListLoader(this, getActivity(), items);
	}

	@Override
	protected String getEmptyMessage() {
		return getResources().getString(R.string.prescription_no_detail_record);
	}

	@Override
    protected ListAdapterBase<DrugEntity> createAdapter(
    		List<DrugEntity> items) {
        return new DrugListAdapter(getActivity(), items);
    }
}
