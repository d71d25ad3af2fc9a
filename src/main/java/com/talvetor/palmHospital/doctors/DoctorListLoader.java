/*
 * Loads one page of doctors for a DoctorListFragment, reading its department, orderType and list
 * view and writing its result field. Each call first fetches the department's registration entity,
 * then searches for doctors. It then pushes the totals back to the list view and the fragment
 * before returning the page's items.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Context;
import android.util.Log;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorListLoader extends DataLoader {
	final DoctorListFragment fragment;
	DoctorListLoader (DoctorListFragment fragment,Context context, List items) {
		super(context,items);
		this.fragment=fragment;
	};

	@Override
	public Object loadData() throws OperationFailedException, JSONException {
		return loadDoctors();
	}
	public List<DoctorBriefEntity> loadDoctors()
			throws OperationFailedException, JSONException {
		List<DoctorBriefEntity> entityList = null;
		// With no department, this returns null without calling the server.
		if (fragment.department == null)
			return entityList;
		DoctorSearchParamEntity params = new DoctorSearchParamEntity();
		// A current page of 0 requests pageIndex 1, and each page holds 10 doctors.
		params.setPageIndex(fragment.getListView().getCurrentPage() + 1);
		params.setPageSize(10);
		params.setOrderBy("doctor_weight");
		params.setHospitalId(fragment.department.getDepartmentId());
		// orderType 1 adds a maximum age of 8 and sort type 1, orderType 2 adds only sort type 1,
		// and any other value keeps the defaults.
		switch (fragment.orderType) {
		case 1:
			params.setMaxAge(8);
			params.setSortType(1);
			break;
		case 2:
			Log.i("liucheng", "orderType:" + fragment.orderType);
			params.setSortType(1);
			break;
		}
		// Set before updateTotalCount runs, so QuickResultUpdater finds result already filled.
		fragment.result=fragment.mStub.getRegistration(fragment.department.getDepartmentId());
		
		PagedResult<DoctorBriefEntity> pr = fragment.mStub.searchDoctors(params);
		fragment.getListView().setTotalPageNumber(pr.getTotalCount());
		
		fragment.updateTotalCount(pr.getTotalPage());
		entityList = pr.getItems();
		return entityList;
	}

}
