package com.talvetor.palmHospital.doctorDepartment;

import java.util.List;

/**
 * Called with the shown list and the position of the chosen general department.
 */
public interface GeneralDepartmentSelectListener<E> {
    void onGeneralDepartmentSelected(List<E> item, int position);
}
