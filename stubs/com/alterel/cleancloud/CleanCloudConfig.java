// Stand-in for the cleaning SDK's cloud configuration: what the host app tells the cloud query
// part (product, network and filter decisions).
package com.alterel.cleancloud;

import android.content.Context;

public abstract class CleanCloudConfig {
    public abstract boolean isDebugMode();

    public abstract void onEvent(String event, String message);

    public abstract boolean isNetworkAllowed();

    public abstract String getProductId();

    public abstract String getAccountId();

    public abstract boolean matchFilter(String packageName, String logoSerial);

    public abstract boolean isScanEnabled(Context context);

    public abstract String getScanEngineVersion();
}
