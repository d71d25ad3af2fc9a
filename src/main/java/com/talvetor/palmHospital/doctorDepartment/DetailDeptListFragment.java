/*
 * Detail pane that lists the departments of the chosen general department. The activity pushes a
 * list in with setDepartments and receives taps through DepartmentSelectListener.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.Department;

import java.util.ArrayList;
import java.util.List;

public class DetailDeptListFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment {

    private DepartmentSelectListener listener;
    private List<Department> departments;
    private DetailDeptAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.doctors_detail_dept_list, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter exist only from onCreate on, so setDepartments must not be called
        // before it.
        departments = new ArrayList<Department>();
        adapter = new DetailDeptAdapter(getActivity(), departments);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes the departments field, which setDepartments replaces together with the
        // adapter's data; with no listener the tap is ignored.
        if (listener != null) {
            listener.onDepartmentSelected(departments.get(position),
                    position);
        }
        Log.e(getTag(), getClass().getSimpleName().toString());
    }

    public void setDepartments(List<Department> departments) {
        // The field is replaced as well, so onListItemClick looks positions up in the same list
        // just handed to the adapter.
        this.departments = departments;
        adapter.refreshItems(departments);
    }

    public void setListener(DepartmentSelectListener listener) {
        this.listener = listener;
    }
}
