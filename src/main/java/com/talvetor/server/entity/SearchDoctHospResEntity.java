/*
 * Holds a private deptResults list that starts empty and has no accessors in this class.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDoctHospResEntity implements Serializable {

    private static final long serialVersionUID = -5179960282238919326L;
    private List<SearchDoctDeptResEntity> deptResults = new ArrayList<SearchDoctDeptResEntity>();
}
