/*
 * Sets up diagnostic logging for the app by applying CommonUtils' default configuration and then
 * enabling uncaught-exception logging, both against the application context.
 */
package app.logging2;

import com.samsung.android.sm.common.SmApplication;
import com.samsung.android.util.SemLog;

import app.common.CommonUtils;

public abstract class DiagMonInitializer {
    public static void initialize(SmApplication smApplication) {
        try {
            SemLog.i("DiagMonLogging", "initialize DiagMonLogging");
            CommonUtils.setDefaultConfiguration(smApplication.getApplicationContext());
            CommonUtils.enableUncaughtExceptionLogging(smApplication.getApplicationContext());
            SemLog.i("DiagMonLogging", "initialized");
        } catch (Exception e) {
            // Only the exception message is logged, so app startup goes on without diagnostic
            // logging if either step throws.
            SemLog.e("DiagMonLogging", "err " + e.getMessage());
        }
    }
}
