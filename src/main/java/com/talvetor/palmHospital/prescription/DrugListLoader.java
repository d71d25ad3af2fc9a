package com.talvetor.palmHospital.prescription;

import android.content.Context;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.server.entity.DrugEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

/**
 * Fetches the drug list for the owning fragment's id through its injected server stub; errors are
 * kept by DataLoader.
 */
class DrugListLoader extends DataLoader<List<DrugEntity>> {
	final DrugListFragment fragment;

	DrugListLoader(DrugListFragment fragment, Context context, List<DrugEntity> old) {
		super(context, old);
		this.fragment = fragment;
	}

	@Override
	public List<DrugEntity> loadData() throws OperationFailedException,
			JSONException {
		return loadDrugs();
	}

	public List<DrugEntity> loadDrugs() throws OperationFailedException,
			JSONException {
		 // Reads mStub and the id from the fragment on each load, so both must be set before the
		 // loader runs.
		 return fragment.mStub.getPrescriptionDetail(fragment.patientId).getDrugs();
	}
}
