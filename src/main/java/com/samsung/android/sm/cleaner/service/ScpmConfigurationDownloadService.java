/*
 * Downloads the suspicious-apps settings file through the SCSP configuration client when an intent
 * with the SCPM configuration download action arrives. onHandleIntent first checks the action,
 * then asks shouldDownloadConfiguration, which lets domestic models download on any network and
 * limits all other models to a Wi-Fi transport. It then initializes the SCPM data manager, removes
 * the stored detection lists from the pref_suspicious preferences, and downloads with the last
 * saved eTag so the server can answer 304. The resulting status, and any exception, is written to
 * the log and as a dump record through PowerModeHandler.
 */
package com.samsung.android.sm.cleaner.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.samsung.android.sm.cleaner.scpm.IScpmDataManager;
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.util.SemLog;
import com.samsung.scsp.odm.dos.configuration.ContentInfo;
import com.samsung.scsp.odm.dos.configuration.ScspConfiguration;

import app.powermode3.PowerModeHandler;

import java.io.File;

import app.util.LocaleUtils;

import service.BaseIntentService;

public class ScpmConfigurationDownloadService extends BaseIntentService {
    public static final String TAG = "ScpmConfigurationDownloadService";

    /**
     * HTTP status codes compared against ContentInfo.status after the download: 200 means new
     * content was returned, and 304 means the stored eTag still matches.
     */
    private static final int STATUS_OK = 200;
    private static final int STATUS_NOT_MODIFIED = 304;

    public ScpmConfigurationDownloadService() {
        super("ScpmConfigurationDownloadService");
    }

    /**
     * Returns true only when an active network exists and reports a Wi-Fi transport. A missing
     * ConnectivityManager, no active network or null capabilities all give false, so a device on
     * mobile data alone counts as not connected.
     */
    private boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            return false;
        }

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Region gate for the download: domestic open or operator models return true without any
     * network check, and every other model returns the Wi-Fi state.
     */
    private boolean shouldDownloadConfiguration(Context context) {
        if (LocaleUtils.isDomesticOpenModel() || LocaleUtils.isDomesticOperatorModel()) {
            Log.i(TAG, "Domestic model detected, no network restriction for SCPM download");
            return true;
        }

        boolean wifiConnected = isWifiConnected(context);
        Log.i(TAG, "Global model detected, SCPM download allowed only on Wi-Fi. connected=" + wifiConnected);
        return wifiConnected;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        SemLog.d(TAG, "Received intent : " + intent);
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null || !"com.samsung.android.sm.ACTION_SVC_SCPM_CONFIGURATION_DOWNLOAD".equals(action)) {
            return;
        }

        // The gate runs before any preference is touched, so a skipped run leaves the detection
        // lists and the stored eTag as they were.
        if (!shouldDownloadConfiguration(context)) {
            Log.i(TAG, "Skip SCPM configuration download due to network/region policy");
            return;
        }

        try {
            // Initialize SCPM data manager
            IScpmDataManager scpmDataManager = ScpmManagerFactory.createManager(context);
            scpmDataManager.initialize();

            // Download configuration
            String configurationFilePath = new File(context.getFilesDir(), "suspicious_cleaner_apps_settings.json").getPath();
            // The detection lists in these preferences are removed before the download starts, so
            // they are cleared even when the download later fails or returns 304.
            SharedPreferences pref = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);

            // Clear stored detection lists
            pref.edit()
                    .remove("suspicious_notification_detection_list")
                    .remove("suspicious_daily_detection_list")
                    .remove("suspicious_members_detection_list")
                    .remove("suspicious_members_detection_list_v1")
                    .remove("suspicious_daily_detection_list_v1")
                    .remove("suspicious_apps_count")
                    .apply();

            // This is null on the first run, so the request carries no conditional eTag;
            // afterwards it holds the value saved from the last 200 response.
            String eTag = pref.getString("suspicious_scpm_configuration_etag", null);
            ScspConfiguration srcon = new ScspConfiguration();
            ContentInfo contentInfo = srcon.download("DC_SUSPICIOUS_APPS_SETTINGS", eTag, configurationFilePath);
            Log.i(TAG, "Download completed - eTag: " + contentInfo.etag +
                    ", status: " + contentInfo.status);
            PowerModeHandler powerModeHandler = new PowerModeHandler(context);
            powerModeHandler.insertDumpRecord("DC.SCPM", "Download completed - eTag: " + contentInfo.etag + ", status: " + contentInfo.status, System.currentTimeMillis());

            switch (contentInfo.status) {
                case STATUS_OK:
                    powerModeHandler.insertDumpRecord("DC.SCPM", "New configuration downloaded successfully, contentVersion : " + contentInfo.contentVersion, System.currentTimeMillis());
                    // Only a 200 response replaces the stored eTag, and a null eTag keeps the
                    // previous one so later requests can still be conditional.
                    if (contentInfo.etag != null) {
                        pref.edit().putString("suspicious_scpm_configuration_etag", contentInfo.etag).apply();
                    }
                    break;

                case STATUS_NOT_MODIFIED:
                    powerModeHandler.insertDumpRecord("DC.SCPM", "Configuration is up to date, no download needed", System.currentTimeMillis());
                    break;

                default:
                    powerModeHandler.insertDumpRecord("DC.SCPM", "Unexpected status code: " + contentInfo.status, System.currentTimeMillis());
                    break;
            }

        } catch (Exception e) {
            // Failures in initialization, preference access or the download all end here; the run
            // stops after logging, and this method schedules no retry.
            Log.e(TAG, "Failed to download SCPM configuration", e);
            PowerModeHandler powerModeHandler = new PowerModeHandler(context);
            powerModeHandler.insertDumpRecord("DC.SCPM", "Failed to download SCPM configuration " + e, System.currentTimeMillis());
        }
    }
}
