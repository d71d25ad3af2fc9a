/* Stand-in for the Baidu map SDK (not served by any registry): engine state callbacks, 0 = OK. */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
