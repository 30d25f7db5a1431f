package com.samsung.android.sm.dev;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.core.data.AppData;

public class AnomalyAppDataForTest extends AnomalyAppData {

    public AnomalyAppDataForTest(String pkgName) {
        super(pkgName);
    }

    /**
     * Equality uses only userId, which both loaders here set to the app's uid; package name
     * and label are ignored.
     */
    @Override
    public final boolean equals(Object object) {
        AppData app = (AnomalyAppDataForTest) object;
        return this.userId == app.userId;
    }
}
