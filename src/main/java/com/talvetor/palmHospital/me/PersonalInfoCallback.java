/*
 * Reports loaded personal info, or the exception the load raised.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.server.entity.PersonalInfo;

/**
 * 读取个人信息回调接口
 */
public interface PersonalInfoCallback {
    void onLoaded(PersonalInfo personalInfo);

    void onError(Exception ex);
}
