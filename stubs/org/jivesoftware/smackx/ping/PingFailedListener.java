/* Stand-in for the XMPP ping extension (XEP-0199) of aSmack (not served by any registry): told when the server did not answer a ping. */
package org.jivesoftware.smackx.ping;

public interface PingFailedListener {
    void pingFailed();
}
