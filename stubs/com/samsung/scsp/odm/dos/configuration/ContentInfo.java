// Stand-in for the cloud SDK's answer to a configuration download.
package com.samsung.scsp.odm.dos.configuration;

public class ContentInfo {
    public String etag;
    public int status;
    public String contentVersion;
}
