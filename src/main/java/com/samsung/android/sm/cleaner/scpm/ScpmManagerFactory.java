package com.samsung.android.sm.cleaner.scpm;

import android.content.Context;
import android.util.Log;

import kd.ScpmSetting;

import app.util.LocaleUtils;

/**
 * Factory for creating the appropriate SCPM data source manager.
 *
 * This factory determines which SCPM data source is appropriate based on the device model type:
 * 1. SCPM SDK(S): For domestic/carrier models
 * 2. SCPM SDK(C): For global models with SCPM SDK(C) available
 *
 */
public class ScpmManagerFactory {
    private static final String TAG = "ScpmManagerFactory";

    /**
     * Creates the appropriate SCPM manager based on input parameters and SDK availability.
     *
     * Decision logic:
     * 1. If context is null -> Return EmptyScpmDataManager
     * 2. If domestic model (open Model or operator model) -> SCPM SDK(S)
     * 3. Otherwise:
     *    - If SCPM SDK(C) available -> SCPM SDK(C)
     *    - Otherwise -> SCPM SDK(S)
     *
     * @param context Android context for SDK operations
     * @return Appropriate SCPM manager instance based on SDK availability
     */
    public static IScpmDataManager createManager(Context context) {
        // 1. Handle null context - return Empty manager
        if (context == null) {
            Log.e(TAG, "Context is null, returning empty SCPM Manager");
            return new EmptyScpmDataManager();
        }

        // Any exception from the model or SDK checks yields the empty manager instead of
        // propagating.
        try {
            // 2. For domestic models, always use SCPM SDK(S)
            if (LocaleUtils.isDomesticOpenModel() || LocaleUtils.isDomesticOperatorModel()) {
                Log.i(TAG, "Domestic model detected, using SCPM SDK(S) manager");
                return new ScpmSdkSManager(context);
            }

            // 3. Global models: determine based on SDK availability
            if (ScpmUtils.isSdkCAvailable(context)) {
                Log.i(TAG, "Global model with SCPM SDK(C) available, using SCPM SDK(C) manager");
                return new ScpmSdkCManager(context);
            } else {
                Log.i(TAG, "Global model without SCPM SDK(C), using SCPM SDK(S) manager");
                return new ScpmSdkSManager(context);
            }

        } catch (Exception e) {
            Log.w(TAG, "Error determining SCPM SDK version, falling back to EmptyScpmDataManager", e);
            return new EmptyScpmDataManager();
        }
    }

    /**
     * Empty SCPM data manager for fallback scenarios.
     *
     * This manager is used when:
     * - Context is null
     * - Exceptions occur during SDK detection
     */
    public static class EmptyScpmDataManager implements IScpmDataManager {
        /**
         * The private constructor means only this factory creates the empty manager.
         */
        private EmptyScpmDataManager() {}

        @Override
        public ScpmSetting getScpmData() {
            // A new default setting is returned on each call, so callers never receive null.
            return new ScpmSetting();
        }

        @Override
        public boolean initialize() {
            // No-op for empty manager
            return false;
        }
    }
}
