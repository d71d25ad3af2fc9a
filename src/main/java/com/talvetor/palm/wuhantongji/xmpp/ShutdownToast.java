/*
 * Shows a short system-shutdown toast. It is posted to the service's main-looper handler, so the
 * toast is created on the main thread.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.widget.Toast;

import com.talvetor.palm.shanxizhongyiyuan.R;

class ShutdownToast implements Runnable {
    final XMPPService service;

    ShutdownToast(XMPPService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.context, R.string.xmpp_error_system_shutdown, Toast.LENGTH_SHORT).show();
    }
}
