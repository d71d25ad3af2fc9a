/*
 * Callback that reports which department was picked and its position in the list.
 */
package com.talvetor.palmHospital.doctorDepartment;

import com.talvetor.server.entity.Department;

public interface DepartmentSelectListener {
    void onDepartmentSelected(Department department, int position);
}
