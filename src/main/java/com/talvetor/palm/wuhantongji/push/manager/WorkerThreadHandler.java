/*
 * Runs on PushListenerImpl's worker looper and turns message codes back into its calls. Code -1
 * carries an already built error message straight to dispatch, while codes 1 and 2 pass raw XMPP
 * packets to parseAndDispatch as normal or broadcast. Any other code is ignored.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

class WorkerThreadHandler extends Handler {

    final PushListenerImpl pushManager;

    WorkerThreadHandler(PushListenerImpl pushManager, Looper looper) {
        super(looper);
        this.pushManager = pushManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                this.pushManager.dispatch((InstantMessage) msg.obj);
                break;
            case 1:
                this.pushManager.parseAndDispatch(false, (org.jivesoftware.smack.packet.Message) msg.obj);
                break;
            case 2:
                this.pushManager.parseAndDispatch(true, (org.jivesoftware.smack.packet.Message) msg.obj);
                break;
        }
    }
}
