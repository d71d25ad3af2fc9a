/*
 * Shows a list of hospital departments and, when one is tapped, opens the doctor list for that
 * department. The list handed to newInstance is kept in a field. It is saved to and restored from
 * the instance-state bundle under the key "DiseaseListFragment", then bound to a HospDepAdapter
 * once the view exists.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.HospDep;

import java.util.ArrayList;
import java.util.List;

public class HospDepListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment implements
        AdapterView.OnItemClickListener {

    private ArrayList<HospDep> hospDeps;
    private HospDepAdapter adapter;

    public static HospDepListFragment newInstance(List<HospDep> hospDeps) {
        HospDepListFragment fragment = new HospDepListFragment();
        // Stored directly in the field, not in fragment arguments, so after recreation only the
        // saved bundle brings it back. The cast requires an ArrayList.
        fragment.hospDeps = (ArrayList<HospDep>) hospDeps;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intelligent_hospdep_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle replaces the list. If the key is absent, getSerializable returns null
        // and the list becomes null.
        if (savedInstanceState != null) {
            hospDeps = (ArrayList<HospDep>) savedInstanceState
                    .getSerializable("DiseaseListFragment");
        }
        adapter = new HospDepAdapter(getActivity(), hospDeps);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("DiseaseListFragment", hospDeps);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        HospDep hospDep = (HospDep) parent.getItemAtPosition(position);
        // Only the id and name are copied into the Department, and that is all
        // DoctListActivity2.createIntent is given here.
        Department department = new Department();
        department.setDepartmentId(hospDep.deptId);
        department.setDepartmentName(hospDep.deptName);

        startActivity(DoctListActivity2.createIntent(getActivity(), department,
                1, false));
    }

}
