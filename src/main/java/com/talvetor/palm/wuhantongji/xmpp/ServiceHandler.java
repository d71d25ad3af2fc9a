/*
 * Carries out service requests on the main looper. Message 1 calls service.connect to retry, and
 * message 2 reports a login failure to the push listener using the token_failed_invalied string.
 * Other codes are ignored.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvetor.palm.shanxizhongyiyuan.R;

class ServiceHandler extends Handler {
    final XMPPService service;

    ServiceHandler(XMPPService service,Looper looper){
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// reconnect
                service.connect();
                break;
            case 2:
                service.getPushManager().onError(service.getString(R.string.token_failed_invalied));
                break;
        }
    }
}
