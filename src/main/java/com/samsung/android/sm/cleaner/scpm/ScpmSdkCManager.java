/*
 * Fetches the suspicious-apps policy through the SCPM policy content provider that
 * ScpmPolicyClient wraps. The base class's getScpmData calls loadDataFromSource here and may then
 * swap in a newer local copy. initialize registers the package once, stores the returned token in
 * SuspiciousPrefs and then has initConfiguration send the provider this package's name and
 * version. loadDataFromSource opens the settings descriptor, wraps it with the provider status in
 * a FilterResult and parses the JSON on result 1. Otherwise it falls back to a default ScpmSetting
 * and, for two result codes, clears the token and repeats registration and loading on the main
 * thread.
 */
package com.samsung.android.sm.cleaner.scpm;

import device.scpm.ScpmResult;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;

import com.samsung.android.sm.logging.EventLogger;

import kd.ScpmSetting;

import suspicious.SuspiciousPrefs;

import util.common.CommonUtils;

import scpm.ScpmLog;

import scpm.FilterResult;
import scpm.ScpmPolicyClient;

/**
 * Manager for SCPM SDK(C) data source.
 *
 * This class handles data retrieval from SCPM SDK(C) by:
 * - Registering with SCPM SDK(C) and obtaining a token
 * - Requesting configuration from SCPM SDK(C)
 * - Parsing the JSON response to create ScpmSetting object
 * - Updating shared preferences with the token
 */
public class ScpmSdkCManager extends AbstractScpmDataManager {
    private static final String TAG = "ScpmSdkCManager";
    /**
     * Used for every provider call; its context and logTag are reused below in place of this
     * class's own.
     */
    private final ScpmPolicyClient mScaConfiguration;
    private final SuspiciousPrefs mPref;

    public ScpmSdkCManager(Context context) {
        super(context);
        mScaConfiguration = new ScpmPolicyClient(context);
        mPref = new SuspiciousPrefs(mContext);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Initializes SCPM SDK(C).
     *
     * Registers package with SCPM SDK.
     *
     * @return true if initialization succeeded, false otherwise
     */
    @Override
    public boolean initialize() {
        Log.i(TAG, "Initializing SCPM SDK(C)");

        try {
            // Each entry point first checks that the policy provider resolves; if it does not,
            // nothing is registered and false comes back.
            if (mScaConfiguration.context.getPackageManager()
                    .resolveContentProvider("com.samsung.android.scpm.policy", 0) != null) {
                // Check if already registered
                String storedToken = mPref.prefs.getString("suspicious_scpm_token", "");
                // A stored token skips registration, so initConfiguration runs only on the call
                // that registers. resetTokenAndRetry blanks this token to force a new
                // registration.
                if (storedToken != null && !storedToken.isEmpty()) {
                    Log.i(TAG, "SCPM SDK(C) already registered");
                    return true;
                }

                ScpmResult scpmResult = mScaConfiguration.register();
                int rcode = scpmResult.result;
                Log.i(TAG, "SCPM SDK(C) register result : " + rcode);

                // Only result code 1 counts as success. The token saved is whatever
                // CommonUtils.getStoredToken returns after registering, not a field of scpmResult.
                if (rcode == 1) {
                    // Get and save the registered token
                    String token = CommonUtils.getStoredToken(mContext);
                    mPref.editor.putString("suspicious_scpm_token", token);
                    mPref.editor.apply();
                    // Configuration follows only after the token is stored. A failed init result
                    // is only logged, and initialize still returns true.
                    initConfiguration();
                    new EventLogger(mContext).log("DC.SCPM", "SCPM SDK(C) register succeeded", System.currentTimeMillis());
                    return true;
                } else {
                    new EventLogger(mContext).log("DC.SCPM", "SCPM SDK(C) register failed with " + scpmResult.message, System.currentTimeMillis());
                    return false;
                }
            } else {
                Log.i(TAG, "SCPM SDK(C) is not available");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred while initializing SCPM SDK(C)", e);
            return false;
        }
    }

    /** Initialize SCPM SDK(C) configuration. */
    private void initConfiguration() {
        if (mScaConfiguration.context.getPackageManager()
                .resolveContentProvider("com.samsung.android.scpm.policy", 0) != null) {
            String packageName = mContext.getPackageName();
            Context clientContext = mScaConfiguration.context;
            String clientTag = mScaConfiguration.logTag;
            Log.i(clientTag, "initialize : YOUR_SCSP_APP_ID");
            ScpmResult scpmResult;
            try {
                Bundle extras = new Bundle();
                extras.putString("receiverPackageName", packageName);
                extras.putString("version", clientContext.getPackageManager()
                        .getPackageInfo(clientContext.getPackageName(), 0).versionName);
                // No descriptor is passed, so this FilterResult carries only the provider's result
                // and message.
                scpmResult = FilterResult.fromBundle(
                        mScaConfiguration.callProvider("initialize", clientContext.getPackageName(), extras), null);
            } catch (Exception e) {
                ScpmLog.logError(clientTag, "cannot register package : " + e.getMessage());
                scpmResult = FilterResult.fromException(e);
            }
            if (scpmResult.result == 1) {
                new EventLogger(mContext).log("DC.SCPM", "SCPM SDK(C) init succeeded", System.currentTimeMillis());
            } else {
                new EventLogger(mContext).log("DC.SCPM", "SCPM SDK(C) init failed with " + scpmResult.message, System.currentTimeMillis());
            }
        } else {
            Log.i(TAG, "SCPM SDK(C) is not available");
        }
    }

    /**
     * Loads SCPM configuration data from SCPM SDK(C).
     */
    @Override
    public void loadDataFromSource() {
        if (mScaConfiguration.context.getPackageManager()
                .resolveContentProvider("com.samsung.android.scpm.policy", 0) != null) {
            Context clientContext = mScaConfiguration.context;
            String clientTag = mScaConfiguration.logTag;
            Log.i(clientTag, "getConfiguration : DC_SUSPICIOUS_APPS_SETTINGS");
            FilterResult configurationDataSet;
            ParcelFileDescriptor descriptor = null;
            try {
                // When no descriptor comes back, the provider's last error is fetched so that its
                // rcode and message reach both the log and the result.
                descriptor = mScaConfiguration.openSuspiciousAppsSettings();
                Bundle extras = new Bundle();
                if (descriptor == null) {
                    Bundle lastError = mScaConfiguration.callProvider("getLastError", clientContext.getPackageName(), extras);
                    ScpmLog.logError(clientTag, "cannot get new policy : " + lastError.getInt("rcode") + ", "
                            + lastError.getString("rmsg"));
                    configurationDataSet = FilterResult.fromBundle(lastError, null);
                } else {
                    // The descriptor travels inside the FilterResult so that
                    // readJsonFromConfigurationDataSet can read the JSON from it.
                    configurationDataSet = FilterResult.fromBundle(
                            mScaConfiguration.callProvider("getStatus", clientContext.getPackageName(), extras), descriptor);
                }
            } catch (Exception e) {
                ScpmLog.logError(clientTag, "cannot get new policy : " + e.getMessage());
                configurationDataSet = FilterResult.fromException(e);
            }
            if (configurationDataSet.result == 1) {
                // An unreadable or empty file yields "" here, which the parser turns into a
                // default setting with masterSwitch false.
                String jsonString = readJsonFromConfigurationDataSet(configurationDataSet);
                mSetting = mParser.parseData(jsonString);
            } else {
                Log.w(TAG, "getData(DC_SUSPICIOUS_APPS_SETTINGS) from scpm failed. : " +
                        configurationDataSet.message);
                // On this path no reader consumes the descriptor, so it is closed here.
                closeDescriptor(descriptor);
                if (shouldResetToken(configurationDataSet.resultCode)) {
                    // The reset runs later on the main looper, so this call still ends with the
                    // default setting below; the posted retry then overwrites mSetting on this
                    // same instance.
                    resetTokenAndRetry();
                }
                mSetting = new ScpmSetting();
            }
        } else {
            Log.i(TAG, "SCPM SDK(C) is not available");
            mSetting = new ScpmSetting();
        }
    }

    /**
     * Static entry point that lets a caller holding a manager trigger the private reset-and-retry.
     */
    public static void runResetTokenAndRetry(ScpmSdkCManager manager) {
        manager.resetTokenAndRetry();
    }

    private void resetTokenAndRetry() {
        // Blanking the token defeats the already-registered check in initialize and forces a fresh
        // register call. If that retry fails again with one of the reset codes, another round is
        // posted.
        mPref.editor.putString("suspicious_scpm_token", "");
        mPref.editor.apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialize()) {
                loadDataFromSource();
            } else {
                Log.w(TAG, "failed to reset token and getData(DC_SUSPICIOUS_APPS_SETTINGS) from scpm");
            }
        });
    }

    // Result codes after which the stored token is discarded and registration is retried
    private boolean shouldResetToken(int resultCode) {
        // For example, a resultCode of 80100000 gives true and a reset, while any other failure
        // code leaves the stored token in place.
        return  resultCode == 80100000 ||
                resultCode == 80000000;
    }

    private void closeDescriptor(ParcelFileDescriptor descriptor) {
        // The descriptor is null when openSuspiciousAppsSettings returned null or threw; a failure
        // to close it is only logged.
        if (descriptor == null) {
            return;
        }
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.w(TAG, "failed to close descriptor", e);
        }
    }
}
