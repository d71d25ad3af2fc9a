/*
 * Fetches one contact's prescription records in the background. loadData delegates to loadRecords,
 * which calls the owning fragment's injected mStub with the fragment's contactId as it stands when
 * the load runs. The fragment must have that id set before loading starts, and the old list given
 * to the constructor goes to DataLoader.
 */
package com.talvetor.palmHospital.prescription;

import android.content.Context;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class PrescriptionRecordListLoader extends DataLoader<List<PrescriptionRecordEntity>> {
	final PrescriptionRecordListFragment fragment;

	PrescriptionRecordListLoader(PrescriptionRecordListFragment fragment, Context context, List<PrescriptionRecordEntity> old) {
		super(context, old);
		this.fragment = fragment;
	}

	@Override
	public List<PrescriptionRecordEntity> loadData() throws OperationFailedException,
			JSONException {
		return loadRecords();
	}

	public List<PrescriptionRecordEntity> loadRecords() throws OperationFailedException,
			JSONException {
		 return fragment.mStub.getPrescriptionRecords(
	                fragment.contactId);
	}
}
