/* Stand-in for aSmack's Android connection settings (not served by any registry): Smack 3.2.1's settings for a
   given host, port and service name. */
package org.jivesoftware.smack;

public class AndroidConnectionConfiguration extends ConnectionConfiguration {
    public AndroidConnectionConfiguration(String host, int port, String serviceName) {
        super(host, port, serviceName);
    }
}
