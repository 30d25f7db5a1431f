// Stand-in for the phone platform's Build.VERSION fields SEM_PLATFORM_INT and SEM_FIRST_SDK_INT,
// read from the FeatureStore ("ro.build.version.sep", "ro.build.version.sem_first_sdk") and again
// whenever the store changes, so a test sets the phone's version even after the app has started; unset is 0.
package com.samsung.android.compat;

import com.samsung.android.feature.FeatureStore;

public final class SemBuild {
    private SemBuild() {}

    public static final class VERSION {
        private VERSION() {}

        public static int SEM_PLATFORM_INT = FeatureStore.getInt("ro.build.version.sep", 0);
        public static int SEM_FIRST_SDK_INT = FeatureStore.getInt("ro.build.version.sem_first_sdk", 0);

        /** Reads the version again after the store changed. */
        public static void reload() {
            SEM_PLATFORM_INT = FeatureStore.getInt("ro.build.version.sep", 0);
            SEM_FIRST_SDK_INT = FeatureStore.getInt("ro.build.version.sem_first_sdk", 0);
        }
    }
}
