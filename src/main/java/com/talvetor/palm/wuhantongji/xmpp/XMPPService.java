/*
 * Android service that keeps the app's XMPP push session alive. onStartCommand takes the shared
 * connection and, if it is not connected, calls connect. connect reads credentials from the server
 * stub and runs ConnectTask on one XMPP-Thread. ConnectTask logs in and wires ping, listeners and
 * pubsub back into this service. Closes on error and failed reconnections come back through
 * ConnectionListener and either stop the service or schedule a retry on the main-looper handler.
 * onDestroy disconnects and releases the shared connection.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.push.dispatch.PushListener;
import com.talvetor.server.api.RegistrationRepository;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.UserData;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

import roboguice.RoboGuice;
import roboguice.service.RoboService;

public class XMPPService extends RoboService implements
		ConnectionListener {

	/**
	 * Cached by getPushManager on first use.
	 */
	private PushListener pushManager = null;
	/**
	 * Bound to the main looper; ConnectTask and handleConnectionError send it what 1 (reconnect,
	 * usually after 30 seconds) and what 2 (login failed).
	 */
	Handler handler = new ServiceHandler(this,Looper.getMainLooper());
	private PingManager pingManager;
	/**
	 * A single instance, so unregisterPing removes the same listener object that registerPing
	 * added.
	 */
	private final PingFailedListener pingFailedListener = new PingFailedHandler(this);

	@Inject
	private RegistrationRepository serverClient;

	@Inject
	private ServerStub mStub;

	PubSubClient pubSubClient;

	/**
	 * Set to this service in onCreate; ShutdownToast, PubSubClient and the push listener lookup
	 * depend on it being set.
	 */
	Context context;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	private BroadcastReceiver connectivityReceiver;

	private void unregisterConnectivityReceiver() {
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("XMPPService", "XMPP started.");
		// Takes the factory's connection, creating a new one if onDestroy released the last one;
		// an instance that is already connected is left alone.
		connection = XmppConnectionFactory.getConnection();
        if(connection!=null && !connection.isConnected()) {
			connect();
		}
		return super.onStartCommand(intent, flags, startId);
	}


	private Thread connectThread;

	XMPPConnection connection;
	// The connection that already has this service's ping, listeners and pubsub.
	XMPPConnection setUpConnection;

	public synchronized void connect() {
		String userName = null;
        String password = null;
        // Without stored user data, or with either credential null, no connect thread starts and
        // nothing is scheduled.
        UserData userData = mStub.getUserData();
        if (userData != null) {
            userName = userData.getAddress();
            password = userData.getUserName();
        }
		com.alipay.android.app.util.g.a("XMPPService","xmpp-->connect");
		if (userName != null && password != null) {
			// Together with synchronized, this keeps at most one connect attempt running; a call
			// made during an attempt does nothing.
			if (connectThread == null || !connectThread.isAlive()) {
				connectThread = new Thread(new ConnectTask(this,userName, password), "XMPP-Thread");
				connectThread.start();
			}
		}
	}

	final void registerPing() {
		com.alipay.android.app.util.g.a("XMPPService","regPing--->");
		// Uses the connection field, so it must run after ConnectTask has set and logged in that
		// connection.
		pingManager = PingManager.getInstanceFor(connection);
		pingManager.registerPingFailedListener(pingFailedListener);
	}

	private void unregisterPing() {
		com.alipay.android.app.util.g.a("XMPPService","unregPing--->");
		if (pingManager != null) {
			pingManager.unregisterPingFailedListener(pingFailedListener);
			pingManager = null;
		}
	}

	// A login conflict stops the service; any other error retries after 30 seconds.
	protected synchronized void handleConnectionError(Exception e) {
        boolean stopped = false;
		// Only stream errors carried by an XMPPException are inspected; a null or any other
		// exception goes straight to the 30-second retry.
		if (e != null && e instanceof XMPPException) {
            XMPPException xe = (XMPPException) e;
            StreamError error = xe.getStreamError();
            if (error != null) {
                String code = error.getCode();
                if ("conflict".equals(code)) {
                    stopped = true;
                    getPushManager().onError(context.getString(R.string.token_failed_conflict));
				}else if("system-shutdown".equals(code)){
					// A server shutdown shows the toast and still falls through to the scheduled
					// retry.
					handler.post(new ShutdownToast(this));
				}
			}
		}
        if(stopped)
            stopSelf();
        else
            handler.sendEmptyMessageDelayed(1, 30000);
	}

	public PushListener getPushManager() {
		if (pushManager == null) {
			pushManager = RoboGuice
					.getBaseApplicationInjector(
							(Application) context.getApplicationContext())
					.getInstance(PushListener.class);
		}
		return pushManager;
	}

	@Override
	public void onDestroy() {
		// Disconnects and releases the shared connection, so the next start builds a new one.
		disconnect();
		unregisterConnectivityReceiver();
		super.onDestroy();
	}

	private void disconnect() {
		// Ping is unregistered before disconnecting, so a ping failure on this connection no
		// longer calls connect.
		unregisterPing();
		// setUpConnection keeps the old object, and the next connection from the factory differs
		// from it, so ConnectTask sets that new connection up again.
		if (connection != null) {
			connection.disconnect();
			XmppConnectionFactory.release();
			connection = null;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void connectionClosed() {
		com.alipay.android.app.util.g.a("XMPPService","connectionClosed");
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		com.alipay.android.app.util.g.a("XMPPService","connectionClosedOnError ->"+e);
		handleConnectionError(e);
	}

	@Override
	public void reconnectingIn(int seconds) {
		com.alipay.android.app.util.g.a("XMPPService", "reconnectingIn ->" + seconds);
	}

	@Override
	public void reconnectionFailed(Exception e) {
		com.alipay.android.app.util.g.a("XMPPService", "reconnectionFailed ->" + e);
		handleConnectionError(e);
	}

	@Override
	public void reconnectionSuccessful() {
		com.alipay.android.app.util.g.a("XMPPService","reconnectionSuccessful");
	}


}
