/*
 * Groups a department name with its list of Department entries, both serializable.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeneralDepartment implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Starts as an empty list, so getDepartments returns non-null until setDepartments stores
     * null; the getter hands out this same list, so callers that add to it change the entity.
     */
    private List<Department> departments = new ArrayList<Department>();

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the departments
     */
    public List<Department> getDepartments() {
        return departments;
    }

    /**
     * @param departments the departments to set
     */
    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }


}
