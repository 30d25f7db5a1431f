// Stand-in for the cloud SDK's configuration download. Without a reachable cloud service the
// download fails with ScspException and the file is left as it was.
package com.samsung.scsp.odm.dos.configuration;

import com.samsung.scsp.framework.core.ScspException;

public class ScspConfiguration {
    public ContentInfo download(String name, String eTag, String filePath) throws ScspException {
        throw new ScspException(ScspException.CODE_SERVICE_UNAVAILABLE, "cannot download " + name + ": cloud service unavailable");
    }
}
