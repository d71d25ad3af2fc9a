/*
 * Pairs a hospital name and a department name as public fields with no accessors.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class HospDep implements Serializable {

    private static final long serialVersionUID = 7816914928728682841L;

    public String hospName;
    public String deptName;
	public String deptId;
}
