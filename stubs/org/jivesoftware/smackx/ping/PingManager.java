/* Stand-in for the XMPP ping extension (XEP-0199) of aSmack (not served by any registry), over Smack 3.2.1: while
   listeners are registered and the connection is logged in, pings the server (urn:xmpp:ping) every PING_INTERVAL
   seconds and tells the listeners when no answer comes within the packet reply timeout. */
package org.jivesoftware.smackx.ping;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Unlike aSmack's PingManager, which also answers pings that the server sends, this stub only
 * pings the server itself, from one daemon thread per connection every PING_INTERVAL seconds, and
 * calls the listeners when that ping fails.
 */
public class PingManager {
    static final int PING_INTERVAL = 60;
    private static final Map<Connection, PingManager> instances = new WeakHashMap<Connection, PingManager>();

    private final Connection connection;
    private final Set<PingFailedListener> listeners = new CopyOnWriteArraySet<PingFailedListener>();

    private PingManager(Connection connection) {
        this.connection = connection;
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "XMPP-Ping");
                t.setDaemon(true);
                return t;
            }
        });
        timer.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                if (!listeners.isEmpty() && PingManager.this.connection.isAuthenticated() && !pingServer()) {
                    for (PingFailedListener listener : listeners) {
                        listener.pingFailed();
                    }
                }
            }
        }, PING_INTERVAL, PING_INTERVAL, TimeUnit.SECONDS);
    }

    public static synchronized PingManager getInstanceFor(Connection connection) {
        PingManager manager = instances.get(connection);
        if (manager == null) {
            manager = new PingManager(connection);
            instances.put(connection, manager);
        }
        return manager;
    }

    public void registerPingFailedListener(PingFailedListener listener) {
        listeners.add(listener);
    }

    public void unregisterPingFailedListener(PingFailedListener listener) {
        listeners.remove(listener);
    }

    /** Sends one ping IQ to the server; any answer (result or error) counts. */
    boolean pingServer() {
        IQ ping = new IQ() {
            public String getChildElementXML() {
                return "<ping xmlns='urn:xmpp:ping'/>";
            }
        };
        ping.setTo(connection.getServiceName());
        PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(ping.getPacketID()));
        try {
            connection.sendPacket(ping);
            Packet reply = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            return reply != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            collector.cancel();
        }
    }
}
