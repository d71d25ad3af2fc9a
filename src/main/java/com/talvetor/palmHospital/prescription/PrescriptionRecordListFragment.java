/*
 * Lists the prescription records of a single contact. newInstance sets the contact and its id.
 * onSaveInstanceState stores the contact, and onCreate restores it after re-creation.
 * PrescriptionRecordListLoader reads contactId and mStub from this fragment to fetch the records,
 * and a click opens the record's detail with the same contact.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseListFragment;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import java.util.List;

public class PrescriptionRecordListFragment extends BaseListFragment<PrescriptionRecordEntity> {
	private static final String KEY_CONTACT_ENTITY = "KEY_CONTACT_ENTITY";
	@Inject
	ServerStub mStub;
	private ContactEntity contact = null;
	String contactId = "";
	
	/**
	 * The contact and its id are set directly on the fields, not in arguments, so surviving
	 * re-creation depends on onSaveInstanceState and onCreate below.
	 */
	public static PrescriptionRecordListFragment newInstance(ContactEntity contact) {
		PrescriptionRecordListFragment fragment = new PrescriptionRecordListFragment();
		fragment.contact = contact;
		fragment.contactId = contact.getContactId();
        return fragment;
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contact is restored only when saved state exists, and contactId is derived from it
        // again so the loader asks for the same contact's records.
        if (savedInstanceState != null) {
        	contact = (ContactEntity) savedInstanceState
                    .getSerializable(KEY_CONTACT_ENTITY);
        	contactId = contact.getContactId();
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
	@Override
    protected void bindAdapter(Activity activity, ListView listView) {
        super.bindAdapter(activity, listView);
        // Removes the row dividers and applies the page background over the base list setup. A
        // cache colour hint of 0 means transparent.
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.global_bg);
        listView.setCacheColorHint(0);
        listView.setSelector(getResources().getDrawable(
                R.drawable.common_transparent_bg_selector));
    }

    @Override
    public void handleItemClick(ListView l, View v, int position, long id) {
        super.handleItemClick(l, v, position, id);
        // The clicked record is passed on together with this fragment's contact, and
        // PrescriptionInfoActivity uses that contact for its patient header.
        startActivity(PrescriptionInfoActivity.createIntent(
                getActivity(), contact, items.get(position)));
    }
	
	@Override
	public Loader<List<PrescriptionRecordEntity>> onCreateLoader(int id, Bundle bundle) {
		// The loader keeps this fragment and reads its contactId at load time, not when the loader
		// is created.
		return new PrescriptionRecordListLoader(this, getActivity(), items);
	}

	@Override
	protected String getEmptyMessage() {
		return getResources().getString(R.string.prescription_no_record);
	}

	@Override
    protected ListAdapterBase<PrescriptionRecordEntity> createAdapter(
    		List<PrescriptionRecordEntity> items) {
        return new PrescriptionRecordListAdapter(getActivity(), items);
    }
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The contact is saved under KEY_CONTACT_ENTITY so that onCreate can rebuild both the
        // contact and contactId.
        outState.putSerializable(KEY_CONTACT_ENTITY, contact);
    }
}
