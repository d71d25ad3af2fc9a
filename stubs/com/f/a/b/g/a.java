/* Stand-in for the WeChat SDK's API handle, under the short names the app calls (not served by any registry). */
package com.f.a.b.g;

public interface a {
    /** The WeChat API level installed; 0 when WeChat is missing. */
    int a();

    /** Registers the app id with WeChat. */
    boolean a(String appId);

    /** Sends a pay request to WeChat; false if it was not sent. */
    boolean a(com.f.a.b.f.a req);
}
