// Stand-in for Apache HttpClient DefaultHttpClient: only created by the callers; it sends nothing.
package org.apache.http.impl.client;

public class DefaultHttpClient {
    public DefaultHttpClient() {
    }
}
