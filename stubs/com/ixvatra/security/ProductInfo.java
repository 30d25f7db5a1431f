// Stand-in for the security SDK's product name: the host app's package.
package com.ixvatra.security;

import android.app.ActivityThread;

final class ProductInfo {
    private ProductInfo() {
    }

    static String getName() {
        String name = ActivityThread.currentPackageName();
        return name != null ? name : "";
    }
}
