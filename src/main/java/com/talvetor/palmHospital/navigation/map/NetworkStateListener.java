package com.talvetor.palmHospital.navigation.map;

/**
 * Receives the map engine's network and permission error codes, as forwarded by MapManager.
 */
public interface NetworkStateListener {

    /**
     * 返回网络状态
     * 
     * @param iError
     *            错误号
     */
    void onNetworkState(int iError);

    /**
     * 返回授权验证状态
     * 
     * @param iError
     *            错误号
     */
    void onPermissionState(int iError);
}
