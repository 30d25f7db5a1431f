// Stand-in for Apache HttpClient DefaultHttpClient.
package org.apache.http.impl.client;

public class DefaultHttpClient {
}
