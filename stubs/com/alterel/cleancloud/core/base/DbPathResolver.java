// Stand-in for the cleaning SDK's database location: the app's database folder.
package com.alterel.cleancloud.core.base;

import android.content.Context;

import com.alterel.cleancloud.CleanCloudConfig;

public final class DbPathResolver {
    private DbPathResolver() {
    }

    public static String getDbPath(CleanCloudConfig config, Context context, String dbName) {
        return context.getDatabasePath(dbName).getAbsolutePath();
    }
}
