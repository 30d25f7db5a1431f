package com.samsung.android.sm.cleaner.scpm;

import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kd.ScpmSetting;

import nd.EbsAppsListAdapter;

import scpm.FilterResult;

/**
 * Abstract base class for SCPM data source managers implementing the Template Method pattern.
 *
 * This class provides common functionality shared by ScpmSdkCManager and ScpmSdkSManager,
 * including data retrieval, JSON parsing, and data update logic. Subclasses implement
 * specific data loading and initialization logic according to their SCPM SDK version.
 *
 * Template Method Pattern:
 * - getScpmData(): Template method defining the algorithm skeleton
 * - loadDataFromSource(): Abstract method for SDK-specific data loading
 * - initialize(): Abstract method for SDK-specific initialization
 */
public abstract class AbstractScpmDataManager implements IScpmDataManager {
    protected final Context mContext;
    protected final SuspiciousAppsSettingParser mParser;
    protected ScpmSetting mSetting;

    public AbstractScpmDataManager(Context context) {
        mContext = context;
        mParser = new SuspiciousAppsSettingParser();
    }

    /**
     * Template method for retrieving SCPM data.
     * Defines the algorithm skeleton common to both SDK implementations.
     *
     * @return ScpmSetting containing current SCPM configuration data
     */
    @Override
    public final ScpmSetting getScpmData() {
        // loadDataFromSource must run first: it assigns mSetting, and updateLatestData then reads
        // mSetting.policyVersion. An implementation that leaves mSetting unassigned makes this
        // method throw.
        Log.i(getTag(), "Getting SCPM data");

        // SDK-specific data loading (implemented by subclasses)
        loadDataFromSource();

        // Common update logic: compares local data with server data
        updateLatestData();

        SemLog.i(getTag(), mSetting.describe());
        return mSetting;
    }

    /**
     * Loads data from SDK-specific source.
     * Subclasses implement this to handle SDK-specific data retrieval logic.
     */
    public abstract void loadDataFromSource();

    /**
     * Returns the log tag for this manager implementation.
     *
     * @return String log tag to use for logging
     */
    public abstract String getTag();

    /**
     * Lines are appended without their line breaks. JSON allows this because a raw newline cannot
     * occur inside a JSON string.
     */
    private String readJsonFromInputStreamReader(InputStreamReader inputStreamReader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();

        // Close the reader automatically
        try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        }

        // Return the entire JSON string
        return stringBuilder.toString();
    }

    /**
     * Reads JSON content from a ConfigurationDataSet.
     * Opens the file descriptor from ConfigurationDataSet and parses JSON data.
     *
     * @param configurationDataSet The ConfigurationDataSet containing the JSON file descriptor
     * @return String JSON content or empty string if reading fails
     */
    public final String readJsonFromConfigurationDataSet(FilterResult configurationDataSet) {
        // With no descriptor, for example after the getLastError path, this returns an empty
        // string, which parseData turns into a setting with masterSwitch false.
        if (configurationDataSet.descriptor == null) {
            return "";
        }

        // Any failure to open or read is logged and returned as an empty string, so callers never
        // see an exception from here.
        try (InputStreamReader inputStreamReader = new InputStreamReader(
                new FileInputStream(configurationDataSet.descriptor.getFileDescriptor()),
                StandardCharsets.UTF_8)) {
            return readJsonFromInputStreamReader(inputStreamReader);
        } catch (Exception e) {
            Log.e(getTag(), "Failed to read JSON from ConfigurationDataSet", e);
        }
        return "";
    }
    /**
     * Reads JSON content directly from a File.
     *
     * @param file The File to read from
     * @return String JSON content or empty string if reading fails
     */
    public final String readJsonFromFile(File file) {
        // A missing or unreadable file is caught and returned as an empty string, the same as an
        // empty file.
        try (InputStreamReader inputStreamReader = new InputStreamReader(
                new FileInputStream(file),
                StandardCharsets.UTF_8)) {
            return readJsonFromInputStreamReader(inputStreamReader);
        } catch (Exception e) {
            Log.e(getTag(), "Failed to read JSON from file: " + file.getAbsolutePath(), e);
        }
        return "";
    }

    /**
     * Chooses between local data and server data based on policy version comparison.
     *
     * This method implements the version-based conflict resolution strategy:
     * - If local policy version is higher, use local data
     * - If server version is higher or equal, use server data
     */
    public final void updateLatestData() {
        // Parse local data from EbsAppsListAdapter
        EbsAppsListAdapter ebsAdapter = new EbsAppsListAdapter(mContext);
        String jsonString = ebsAdapter.getJson();
        // The local JSON goes through the same parser, so empty or malformed local data yields a
        // default setting with masterSwitch false.
        ScpmSetting localData = mParser.parseData(jsonString);

        // Version-based data selection
        long localVersion = localData.policyVersion;
        long serverVersion = mSetting.policyVersion;

        Log.i(getTag(), "localVersion: " + localVersion + ", serverVersion: " + serverVersion);
        // Local data wins only when strictly newer. Local 6 and server 5 switches to local. Local
        // 5 and server 5 keeps the server data.
        if (localVersion > serverVersion) {
            // Local data has higher version
            Log.i(getTag(), "Using local data (higher version)");
            this.mSetting = localData;
        } else {
            // Server data has higher or equal version
            Log.i(getTag(), "Using server data (higher or equal version)");
        }
    }
}
