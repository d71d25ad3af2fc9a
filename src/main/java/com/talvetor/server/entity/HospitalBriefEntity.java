/*
 * Holds summary data for one hospital and is serializable; toString prints every field.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class HospitalBriefEntity implements Serializable {

    private static final long serialVersionUID = -1847437513349833680L;
    private String hospId;
    private String hospName;
    private String hospAddr;
    private String hospPhotoAddr;
    private String hospLevel;
    /**
     * These are boxed Doubles, so coordinates and distance may be null when absent, and toString
     * then prints null rather than 0.0.
     */
    private Double hospLongitude;
    private Double hospLatitude;
    private Double hospDistance;

    @Override
    public String toString() {
        return "HospitalBriefEntity [hospId=" + hospId + ", hospName="
                + hospName + ", hospAddr=" + hospAddr + ", hospPhotoAddr="
                + hospPhotoAddr + ", hospLevel=" + hospLevel
                + ", hospLongitude=" + hospLongitude + ", hospLatitude="
                + hospLatitude + ", hospDistance=" + hospDistance + "]";
    }
}
