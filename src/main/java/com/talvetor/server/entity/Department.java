/*
 * Serializable pair of a department's identifier and display name, both plain strings with getters
 * and setters and no validation, so either may be null until set.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 科室
 *
 */
public class Department implements Serializable {

    private static final long serialVersionUID = -6441613821988220266L;

    private String departmentId;
    private String departmentName;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }
    
    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

}
