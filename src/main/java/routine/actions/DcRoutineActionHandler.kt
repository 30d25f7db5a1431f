/*
 * Routes each routine SDK callback to a DcRoutineAction picked by tag name through getActionable,
 * which builds a new action object on every call. An unknown tag yields null, and each callback
 * then falls back on its own terms: NOT_SUPPORTED for support and validity, a fixed "Unsupported
 * Operation" message for errors, an empty template, and no callback call at all for the value,
 * label and perform methods. Actions answer the SDK through the callback they are handed, so the
 * handler itself keeps no state between calls.
 */
package routine.actions

import android.content.Context
import android.util.Log
import app.compat.DcFeatureConfig
import com.samsung.android.sdk.routines.v3.data.ActionValidity
import com.samsung.android.sdk.routines.v3.data.ErrorContents
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ActionResultCallback
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.interfaces.RoutineActionHandler
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog

/**
 * Handles routines actions
 */
class DcRoutineActionHandler : RoutineActionHandler {

    override fun getCurrentParameterValues(
        context: Context, tagName: String, parameterValues: ParameterValues,
        timeout: Long, callback: ResponseCallback
    ) {
        SemLog.d(TAG, "getCurrentParameterValues: $tagName")
        // For an unknown tag the safe call skips the action, so the ResponseCallback is not
        // answered by this method.
        getActionable(tagName)?.getCurrentValues(context, tagName, parameterValues, callback)
    }

    override fun getParameterLabel(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        timeout: Long,
        callback: ResponseCallback
    ) {
        SemLog.d(TAG, "getParameterLabel: $tagName")
        getActionable(tagName)?.getParameterLabels(context, tagName, parameterValues, callback)
    }

    override fun isSupported(context: Context, tagName: String): SupportStatus {
        // Null can come from the lookup or from the action's own nullable isSupported; both become
        // NOT_SUPPORTED, so the SDK always receives a non-null status.
        val isSupported = getActionable(tagName)?.isSupported(context, tagName)
            ?: SupportStatus.NOT_SUPPORTED
        Log.i(TAG, "tag: $tagName, isSupported: $isSupported")
        return isSupported
    }

    override fun checkValidity(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        timeout: Long,
        callback: ResponseCallback
    ) {
        SemLog.d(TAG, "checkValidity: $tagName")
        // Validity depends only on whether the tag maps to an action; the parameter values are not
        // inspected, and the instance built here is thrown away.
        if (getActionable(tagName) != null) {
            callback.setResponse(ActionValidity.Default(ActionValidity.Validity.VALID))
        } else {
            callback.setResponse(ActionValidity.Default(ActionValidity.Validity.NOT_SUPPORTED))
        }
    }

    override fun onPerformAction(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        timeout: Long,
        callback: ActionResultCallback
    ) {
        Log.i(TAG, "onPerformAction: $tagName")
        // The action must call callback.actionFinished itself; if the tag is unknown nothing calls
        // it.
        getActionable(tagName)?.onExecuteAction(context, tagName, parameterValues, callback)
    }

    override fun onPerformReverseAction(
        context: Context,
        tagName: String,
        parameterValues: ParameterValues,
        timeout: Long,
        callback: ActionResultCallback
    ) {
        Log.i(TAG, "onPerformReverseAction: $tagName")
        getActionable(tagName)?.onExecuteReverseAction(context, tagName, parameterValues, callback)
    }

    override fun onRequestErrorDialogContents(
        context: Context,
        tagName: String,
        reason: Int,
        timeout: Long
    ): ErrorContents {
        SemLog.d(TAG, "onRequestErrorDialogContents: $tagName")
        // An unknown tag gets a fixed English message rather than a string resource.
        return getActionable(tagName)?.getErrorContents(context, tagName, reason)
            ?: ErrorContents.Builder("Unsupported Operation").build()
    }

    override fun onRequestTemplateContents(context: Context, tagName: String): UiTemplate {
        SemLog.d(TAG, "onRequestTemplateContents: $tagName")
        return getActionable(tagName)?.onRequestTemplateContents(context, tagName)
            ?: UiTemplate.emptyContents()
    }

    companion object {
        private const val TAG = "DcRoutineActionHandler"

        /**
         * No caching: each callback gets a fresh instance, so an action cannot carry state from
         * one callback to the next.
         */
        private fun getActionable(tagName: String): DcRoutineAction? {
            return try {
                SemLog.d(TAG, "getActionable: " + tagName + " ")
                if (tagName == "dc_power_mode_action") {
                    PowerSavingAction()
                } else if (tagName == "dc_perf_profile") {
                    PerformanceProfileAction()
                } else if (tagName == "dc_fast_cable_charging") {
                    FastChargingAction()
                } else if (tagName == "dc_super_fast_cable_charging") {
                    SuperFastChargingAction()
                } else if (tagName == "dc_fast_wireless_charging") {
                    FastWirelessChargingAction()
                } else if (tagName == "dc_enhanced_processing") {
                    EnhancedCpuAction()
                } else if (tagName == "dc_processing_speed") {
                    ProcessingSpeedAction()
                } else if (tagName == "dc_protect_battery") {
                    // The battery protection tag picks one of two classes by a feature property,
                    // read again on every lookup.
                    if (DcFeatureConfig.isPropertyEnabled("support.battery.protection"))
                        JalviBexAction()
                    else
                        ProtectBatteryAction()
                } else if (tagName == "dc_optimize_now") {
                    OptimizeNowRoutineActions()
                } else {
                    // Unknown tags are logged at error level; returning null is what drives the
                    // fallbacks in the callers.
                    Log.e(TAG, "Wrong tag name : " + tagName)
                    null
                }
            } catch (e: Exception) {
                // Only these two exception types are logged, but every exception thrown while
                // building the action ends in null.
                if (e is IllegalAccessException || e is InstantiationException) {
                    SemLog.e(TAG, "getActionable: Fail to create new actionable instance : ", e)
                }
                null
            }
        }
    }
}
