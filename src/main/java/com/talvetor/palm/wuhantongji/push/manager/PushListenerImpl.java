/*
 * Receives XMPP callbacks on the connection's thread and forwards each as a coded message to a
 * private HandlerThread: 1 for normal, 2 for broadcast, -1 for errors. On that thread
 * WorkerThreadHandler parses the packet, stores it through the injected PushService and posts code
 * 3 to the main looper. There MainThreadHandler runs the registered filters and, when none
 * accepts, shows a system notification. Parsing and storage therefore never block the UI thread,
 * and the database write finishes before the UI sees the message.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.palm.wuhantongji.push.dispatch.MessageFilter;
import com.talvetor.palm.wuhantongji.push.dispatch.MessageParser;
import com.talvetor.palm.wuhantongji.push.dispatch.PushListener;
import com.talvetor.palm.wuhantongji.push.dispatch.PushService;
import com.talvetor.palm.wuhantongji.push.message.InstantMessage;
import com.talvetor.palm.wuhantongji.push.message.XMPPErrorMessage;
import com.talvetor.palmHospital.home.MessageListActivity;
import com.talvetor.server.api.ServerStub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

@Singleton
@SuppressLint("HandlerLeak")
public class PushListenerImpl implements PushListener {

    @Inject
    private Application mContext;

    @Inject
    private PushService mPushStorage;

    @Inject
    private ServerStub mStub;

    /**
     * Bound to the main looper so dispatchToFilters runs on the UI thread whichever thread posted.
     */
    private final Handler mainHandler = new MainThreadHandler(this, Looper.getMainLooper());

    private List<MessageFilter> filters;

    private MessageParser parser;

    private final HandlerThread workerThread = new HandlerThread("push-manager-thread");

    private final Handler workerHandler;

    public PushListenerImpl() {
        // Synchronized so the list can be changed from other threads while the main thread reads
        // it.
        this.filters = Collections.synchronizedList(new ArrayList<MessageFilter>());
        this.parser = new DefaultMessageParser();

        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive.
        this.workerThread.start();
        this.workerHandler = new WorkerThreadHandler(this, workerThread.getLooper());
    }
    
    @Override
    public void onMessage(Message message) {
        this.workerHandler.sendMessage(this.workerHandler.obtainMessage(1, message));
    }

    @Override
    public void onBroadcast(Message message) {
        this.workerHandler.sendMessage(this.workerHandler.obtainMessage(2, message));
    }

    @Override
    public void onError(String errorMessage) {
        InstantMessage message = new XMPPErrorMessage(errorMessage);
        // Errors skip parsing and storage; the worker only forwards them to the main thread.
        this.workerHandler.sendMessage(this.workerHandler.obtainMessage(-1, message));
    }

    void dispatch(InstantMessage message) {
        postToMainThread(message);
    }

    private void postToMainThread(InstantMessage message) {
        android.os.Message msg = this.mainHandler.obtainMessage(3, message);
        this.mainHandler.sendMessage(msg);
    }

    /**
     * Any failure, whether JSON, reflection, unknown module or storage, is printed and the packet
     * is dropped without reaching the main thread.
     */
    final void parseAndDispatch(boolean isBroadcast, Message msg) {
        try {
            InstantMessage parsedMessage;
            if (isBroadcast)
                parsedMessage = this.parser.parseBroadcast(msg);
            else {
                parsedMessage = this.parser.parseNormal(msg);
            }
            if (parsedMessage != null) {
                // Storing before posting means the database already holds the message when filters
                // or list screens react to it.
                storeMessage(parsedMessage);

                postToMainThread(parsedMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storeMessage(InstantMessage message) {
    	mPushStorage.store(message);
    }

    /**
     * Every filter is asked, even after one accepts. Example: results false, true, false give any
     * = true and no notification; with no filters, any stays false and the user is notified.
     */
    final void dispatchToFilters(InstantMessage msg) {
        boolean any = false;
        for (MessageFilter filter : this.filters) {
            boolean result = filter.accept(msg);
            if (result) {
                any = result;
            }
        }
        if (!any)
            notifyUser(msg);
    }

    private void notifyUser(InstantMessage msg) {
        if (msg.isDisplayable()) {
            Intent intent = null;

            // Only type 2 gets a target screen; other displayable types produce no notification
            // because the intent stays null.
            switch (msg.getType()) {
                case 2:
                    intent = getMessageListIntent();
                    break;
            }
            if (intent != null) {
                NotificationHelper.getInstance(mContext).notify(
                        msg.getDisplayText(mContext), intent);
            }
        }
    }

    private Intent getMessageListIntent() {
        return MessageListActivity.createIntent(mContext);
    }
}
