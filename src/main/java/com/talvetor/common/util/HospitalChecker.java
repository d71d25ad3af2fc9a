/*
 * Checks whether the hospital ID string resource equals one fixed ID, so callers can change
 * behaviour for that one hospital.
 */
package com.talvetor.common.util;

import android.content.Context;

import com.talvetor.palm.shanxizhongyiyuan.R;

public class HospitalChecker {

    /**
     * 判断当前医院是否为指定医院
     * 
     * @param context
     * @return
     */
    public static boolean isDesignatedHospital(Context context) {
        String currentHospitalId = context.getString(R.string.hospital_header_id);
        return "Shanghai_ShiYuan".equals(currentHospitalId);
    }
}
