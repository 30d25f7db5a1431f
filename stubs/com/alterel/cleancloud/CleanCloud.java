// Stand-in for the cleaning SDK's cloud entry point: holds the host's configuration.
package com.alterel.cleancloud;

public final class CleanCloud {
    private static volatile CleanCloudConfig config;

    private CleanCloud() {
    }

    public static void register(CleanCloudConfig value) {
        config = value;
    }

    public static CleanCloudConfig getConfig() {
        return config;
    }
}
