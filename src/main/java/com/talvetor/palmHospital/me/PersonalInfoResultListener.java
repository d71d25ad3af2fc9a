/*
 * Reports the outcome of an avatar upload: the refreshed PersonalInfo, or the exception.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.server.entity.PersonalInfo;

public interface PersonalInfoResultListener {
    /**
     * 上传成功
     */
    public void onSuccess(PersonalInfo info);

    public void onError(Exception e);
}
