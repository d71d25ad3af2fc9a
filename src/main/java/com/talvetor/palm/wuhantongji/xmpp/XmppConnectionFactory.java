package com.talvetor.palm.wuhantongji.xmpp;

import android.os.Build;

import com.talvetor.palm.wuhantongji.push.util.PushConfig;

import java.io.File;

import org.jivesoftware.smack.AndroidConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Holds one process-wide connection until the push service disconnects it and calls release.
 */
public class XmppConnectionFactory {

    private static XMPPConnection connection;

    public static XMPPConnection getConnection() {
        if (connection == null) {
            com.alipay.android.app.util.g.a("XMPPManager", "xmpp-->initConfig");
            ConnectionConfiguration connConfig = buildConfiguration();
            // The 30000 ms reply timeout is global to Smack and is set only once, before the first
            // connection is built.
            SmackConfiguration.setPacketReplyTimeout(30000);
            connection = new XMPPConnection(connConfig);
        }
        return connection;
    }

    /**
     * Forgets the connection. Smack's disconnect drops every packet listener of a connection, its
     * chat manager's among them, so the next push session needs a new connection to hear direct
     * messages.
     */
    static void release() {
        connection = null;
    }

    private static ConnectionConfiguration buildConfiguration() {
        ConnectionConfiguration connConfig = new AndroidConnectionConfiguration(
                PushConfig.host, PushConfig.port, "im.clinic.example");
        connConfig.setSASLAuthenticationEnabled(true);
        connConfig.setCompressionEnabled(false);
        connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
        // Smack's own reconnection is off. XMPPService retries by itself after 30 s.
        connConfig.setReconnectionAllowed(false);
        // API 14+ uses the system CA store. Older devices use a BKS file from the trustStore
        // property, or else java.home's cacerts.bks.
        if (Build.VERSION.SDK_INT >= 14) {
            connConfig.setTruststoreType("AndroidCAStore");
            connConfig.setTruststorePassword(null);
            connConfig.setTruststorePath(null);
        } else {
            connConfig.setTruststoreType("BKS");
            String path = System.getProperty("javax.net.ssl.trustStore");
            if (path == null)
                path = System.getProperty("java.home") + File.separator
                        + "etc" + File.separator + "security"
                        + File.separator + "cacerts.bks";
            connConfig.setTruststorePath(path);
        }
        return connConfig;
    }
}
