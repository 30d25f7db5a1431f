package com.samsung.android.sm.cleaner.scpm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;

import java.io.File;

import kd.ScpmSetting;

/**
 * Manager for SCPM SDK(S) data source.
 *
 * This class handles data retrieval from SCPM SDK(S) by:
 * - Parsing the downloaded json file
 */
public class ScpmSdkSManager extends AbstractScpmDataManager {
    private static final String TAG = "ScpmSdkSManager";

    public ScpmSdkSManager(Context context) {
        super(context);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Initializes SCPM SDK(S).
     *
     * For SCPM SDK(S), this method performs SCSP SDK setup with the application ID.
     *
     * @return true if setup succeeded, false if setup failed (non-fatal)
     */
    @Override
    public boolean initialize() {
        Log.i(TAG, "Initializing SCPM SDK(S)");
        // Only ScspException is mapped to false. Any other exception from setUp propagates to the
        // caller.
        try {
            // For SCPM SDK(S), we need to set up the SCSP SDK with the application ID
            Scsp.setUp(mContext, "YOUR_SCSP_APP_ID");
        } catch (ScspException e) {
            Log.i(TAG, "SCPM SDK(S) setup failed : " + e.getMessage());
            new EventLogger(mContext).log("DC.SCPM", "SCPM SDK(S) setup failed", System.currentTimeMillis());
            return false;
        }
        Log.i(TAG, "SCPM SDK(S) setup succeeded");
        new EventLogger(mContext).log("DC.SCPM", "SCPM SDK(S) setup succeeded", System.currentTimeMillis());
        return true;
    }

    @Override
    public void loadDataFromSource() {
        // For SCPM SDK(S), parse the downloaded JSON file
        File configFile = new File(mContext.getFilesDir(), "suspicious_cleaner_apps_settings.json");

        // A missing file means no saved configuration. It also clears the cached detection results
        // and the stored ETag, so nothing from an earlier configuration remains.
        if (!configFile.exists()) {
            Log.w(TAG, "Configuration file does not exist: " + configFile.getAbsolutePath());
            clearDetectionCache();
            mSetting = new ScpmSetting();
            return;
        }

        String jsonString = readJsonFromFile(configFile);
        // A read failure or an empty file yields a default setting but keeps the detection cache.
        // Only a missing file clears it.
        if (jsonString != null && !jsonString.isEmpty()) {
            mSetting = mParser.parseData(jsonString);
            Log.i(TAG, "Successfully loaded data from downloaded configuration file");
        } else {
            Log.w(TAG, "Configuration file is empty or failed to read");
            mSetting = new ScpmSetting();
        }
    }

    private void clearDetectionCache() {
        // Clear detection cache when no saved configuration exists
        SharedPreferences mCacheDetectionPref = mContext.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mCacheDetectionPref.edit();
        editor.remove("suspicious_notification_detection_list")
                .remove("suspicious_daily_detection_list")
                .remove("suspicious_members_detection_list")
                .remove("suspicious_members_detection_list_v1")
                .remove("suspicious_daily_detection_list_v1")
                .remove("suspicious_apps_count")
                .apply();

        // Remove ETag as well
        final String NO_SAVED_ETAG = "";
        // The editor from above is reused. This second apply commits the empty ETag separately
        // from the removals.
        editor.putString("suspicious_scpm_configuration_etag", NO_SAVED_ETAG);
        editor.apply();
    }
}
