/*
 * Push server host and port, taken from ServerConfig's default address and port.
 */
package com.talvetor.palm.wuhantongji.push.util;

import com.talvetor.server.util.ServerConfig;

public class PushConfig {
    public static final String host = ServerConfig.defaultIp;
    public static final int port = ServerConfig.defaultPort;
}
