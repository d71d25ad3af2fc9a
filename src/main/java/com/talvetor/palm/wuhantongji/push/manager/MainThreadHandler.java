/*
 * Runs on the main looper and hands code-3 messages to PushListenerImpl.dispatchToFilters, so
 * filters and notifications always run on the UI thread; any other code is ignored.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvetor.palm.wuhantongji.push.message.InstantMessage;

class MainThreadHandler extends Handler {

    final PushListenerImpl pushManager;

    MainThreadHandler(PushListenerImpl pushManager, Looper looper) {
        super(looper);
        this.pushManager = pushManager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                this.pushManager.dispatchToFilters((InstantMessage) msg.obj);
        }
    }
}
