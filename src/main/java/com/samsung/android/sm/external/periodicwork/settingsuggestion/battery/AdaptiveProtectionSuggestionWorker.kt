package com.samsung.android.sm.external.periodicwork.settingsuggestion.battery

import android.content.Context
import android.provider.Settings
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.battery.JalviBexHelper
import app.powermode3.PowerModeHandler
import app.velmelin.utils.VelmelinUtils.Companion.hasNoConfidentSleepPattern
import app.velmelin.utils.VelmelinUtils.Companion.isVelmelinAvailable
import app.velmelin.utils.VelmelinUtils.Companion.isVelmelinSleepOff

class AdaptiveProtectionSuggestionWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Checks conditions to determine if the adaptive protection suggestion should be enabled.
     * It sets the suggestion value to 1 if all conditions are met, otherwise sets it to 0.
     *
     * @return A Result indicating success or failure.
     */
    override fun doWork(): Result {
        val context = applicationContext
        return try {
            // The setting is written on every run, 1 or 0, so an earlier 1 is cleared once the
            // conditions stop holding.
            val suggestionValue = if (shouldSuggest(context)) 1 else 0
            Settings.Global.putInt(
                context.contentResolver, "dc_suggestion_adaptive_protection", suggestionValue
            )
            logStatus("Adaptive protection suggestion check completed. Suggestion value set to: $suggestionValue")
            Result.success()
        } catch (e: Throwable) {
            logStatus("Failed to complete adaptive protection suggestion check. Error: ${e.message}")
            Result.failure()
        }
    }

    /**
     * Each message goes to logcat and to a timestamped dump record.
     */
    private fun logStatus(message: String) {
        Log.i(TAG, message)
        PowerModeHandler(applicationContext).insertDumpRecord(TAG, message,
            System.currentTimeMillis())
    }

    /**
     * Performs the actual logic to check all required conditions.
     * @return True if all conditions are met, false otherwise.
     */
    private fun shouldSuggest(context: Context): Boolean {
        // Battery protection must not already be set to a higher level
        val currentThreshold = JalviBexHelper.getThresholdSetting(context)
        // Only thresholds 0 and 3 continue; any other value writes 0 without checking Velmelin.
        if (currentThreshold != 0 &&
            currentThreshold != 3) {
            logStatus("Pre-condition failed: Battery protection is already set to a higher level.")
            return false
        }

        val isVelmelinTurnedOff = isVelmelinSleepOff(context)
        val isVelmelinPackageAvailable = isVelmelinAvailable(context)
        val isSleepPatternEmpty = hasNoConfidentSleepPattern(context)

        // All three must hold: Velmelin on, its package present, and a confident sleep pattern.
        val result = !isVelmelinTurnedOff && isVelmelinPackageAvailable && !isSleepPatternEmpty
        logStatus("Velmelin status - isTurnedOff: $isVelmelinTurnedOff, isPackageAvailable: $isVelmelinPackageAvailable, isSleepPatternEmpty: $isSleepPatternEmpty, result : $result")

        return result
    }

    companion object {
        private const val TAG = "AdaptiveProtectionSuggestionWorker"
    }
}
