/*
 * Holds one favourite-doctor record as nine String fields and is Java-serializable; toString is
 * the only method here that reads the fields, printing each as name=value in declaration order.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class FavDoctEntity implements Serializable {

    /**
     * Fixed stream version; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1047224921206045006L;
    private String id;
    private String doctId;
    private String doctName;
    private String doctTechTitle;
    private String doctAcademicTitle;
    private String hospId;
    private String hospName;
    private String deptId;
    private String deptName;

    @Override
    public String toString() {
        return "FavDoctEntity [id=" + id + ", doctId=" + doctId
                + ", doctName=" + doctName + ", doctTechTitle=" + doctTechTitle
                + ", doctAcademicTitle=" + doctAcademicTitle + ", hospId="
                + hospId + ", hospName=" + hospName + ", deptId=" + deptId
                + ", deptName=" + deptName + "]";
    }



}
