// Stand-in for the cloud SDK's network helper.
package com.samsung.scsp.framework.core.network.base;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class NetworkImpl {
    private NetworkImpl() {}

    /** Whether the connection answered with the status code; false when it cannot be read. */
    public static boolean b(int status, HttpURLConnection connection) {
        try {
            return connection.getResponseCode() == status;
        } catch (IOException e) {
            return false;
        }
    }
}
