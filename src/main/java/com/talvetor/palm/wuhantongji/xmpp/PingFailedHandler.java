/*
 * Reacts to a failed server ping by calling the service's connect, which starts a thread only when
 * credentials exist and no attempt is running.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import org.jivesoftware.smackx.ping.PingFailedListener;

class PingFailedHandler implements PingFailedListener {

    final XMPPService service;

    PingFailedHandler(XMPPService service) {
        this.service = service;
    }

    @Override
    public void pingFailed() {
        com.alipay.android.app.util.g.a("XMPPService","pingFailed---> retry to reconnect.");
        service.connect();
    }
}
