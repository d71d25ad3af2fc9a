/*
 * General department pane. It starts with an empty adapter and gets its data through
 * setGeneralDepartments. On a tap it moves the highlight and passes the adapter's list and the
 * position to the GeneralDepartmentSelectListener.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.ArrayList;
import java.util.List;

public class GeneralDeptListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment {

    private GeneralDepartmentSelectListener<GeneralDepartment> listener;
    private GeneralDeptAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctors_general_dept_list, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists only from onCreate on, so setGeneralDepartments must be called after
        // it.
        adapter = new GeneralDeptAdapter(getActivity(), new ArrayList<GeneralDepartment>());
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Without a listener a tap does nothing at all, not even moving the highlight.
        if (listener != null) {
            adapter.setSelectedPosition(position);
            listener.onGeneralDepartmentSelected(adapter.getItems(), position);
        }
    }

    public void setGeneralDepartments(List<GeneralDepartment> generalDepartments) {
        // The highlighted position is not reset: if row 3 was chosen before a reload, row 3 is
        // still highlighted afterwards.
        adapter.refreshItems(generalDepartments);
    }

    public void setListener(GeneralDepartmentSelectListener<GeneralDepartment> listener) {
        this.listener = listener;
    }

}
