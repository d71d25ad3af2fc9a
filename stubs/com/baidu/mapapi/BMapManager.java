/* Stand-in for the Baidu map SDK (not served by any registry): the map engine; it needs no network or key check here. */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {
    final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    /** Starts the engine and reports network and key state as OK (0) on the main thread. */
    public boolean init(String key, final MKGeneralListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onGetNetworkState(0);
                    listener.onGetPermissionState(0);
                }
            });
        }
        return true;
    }
}
