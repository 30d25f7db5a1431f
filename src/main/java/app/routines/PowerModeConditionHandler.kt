/*
 * Answers the routines framework's callbacks for a power-saving condition by handing each tagged
 * request to a PowerModeCondition from getCondition. Satisfaction checks go to evaluate, validity
 * goes to ConditionValidator.validateCondition, and enable and disable go to the condition's
 * logging hooks. Labels and the toggle template are built from string resources, and support
 * depends only on the platform version. No state is kept between calls; each callback obtains a
 * fresh condition.
 */
package app.routines

import android.content.Context
import android.os.Build
import app.settings.advanced.FlagLogger
import com.samsung.android.lool.R
import com.samsung.android.sdk.routines.v3.data.ConditionValidity
import com.samsung.android.sdk.routines.v3.data.ErrorContents
import com.samsung.android.sdk.routines.v3.data.ParameterValues
import com.samsung.android.sdk.routines.v3.data.SupportStatus
import com.samsung.android.sdk.routines.v3.interfaces.ResponseCallback
import com.samsung.android.sdk.routines.v3.interfaces.RoutineConditionHandler
import com.samsung.android.sdk.routines.v3.template.ToggleTemplate
import com.samsung.android.sdk.routines.v3.template.UiTemplate
import com.samsung.android.util.SemLog
import com.samsung.android.compat.SemBuild

class PowerModeConditionHandler : RoutineConditionHandler {
    override fun onEnabled(
        context: Context,
        tag: String,
        parameterValues: ParameterValues,
        routineId: Long
    ) {
        SemLog.d(TAG, "onEnabled: $tag")
        // getCondition ignores the tag, so every tag reaches the same handling; a null result
        // skips the hook.
        val condition = getCondition(tag)
        condition?.handleEnabled(context, tag, parameterValues)
    }

    override fun onDisabled(
        context: Context,
        tag: String,
        parameterValues: ParameterValues,
        routineId: Long
    ) {
        SemLog.d(TAG, "onDisabled: $tag")
        val condition = getCondition(tag)
        condition?.handleDisabled(context, tag, parameterValues)
    }

    override fun checkValidity(
        context: Context,
        tag: String,
        parameterValues: ParameterValues,
        routinesId: Long,
        callback: ResponseCallback
    ) {
        SemLog.d(TAG, "checkValidity: $tag")
        // When no condition is built, the framework receives an error validity with code -1
        // instead.
        if (getCondition(tag) != null) {
            ConditionValidator.validateCondition(context, tag, parameterValues, callback)
        } else {
            callback.setResponse(ConditionValidity.Error(-1))
        }
    }

    override fun getParameterLabel(
        context: Context,
        tag: String,
        parameterValues: ParameterValues,
        routinesId: Long,
        callback: ResponseCallback
    ) {
        SemLog.d(TAG, "getParameterLabel: $tag")
        val condition = getCondition(tag)
        // With no condition, no response is set for the label.
        condition?.let {
            val state: Boolean = parameterValues.getBoolean("toggle_value", false)
            FlagLogger.logWithFlag("getParameterLabel, state: ", "DcRoutineConditions-PowerMode", state)
            // true gives the On string; false or a missing toggle_value gives Off.
            val label = if (state){
                context.getString(R.string.on)
            }else{
                context.getString(R.string.off)
            }
            callback.setResponse(label)
        }
    }

    override fun isSupported(context: Context, tag: String): SupportStatus {
        // Only the platform version decides support; the context and tag are not consulted.
        if (SemBuild.VERSION.SEM_PLATFORM_INT >= 140500) {
            return SupportStatus.SUPPORTED
        }
        return SupportStatus.NOT_SUPPORTED
    }

    override fun isSatisfied(
        context: Context,
        tag: String,
        parameterValues: ParameterValues,
        routinesId: Long,
        callback: ResponseCallback
    ) {
        SemLog.d(TAG, "isSatisfied: $tag")
        val condition = getCondition(tag)
        // The response comes from evaluate, which compares the toggle with the low power setting.
        condition?.evaluate(context, tag, parameterValues, callback)
    }

    override fun onRequestErrorDialogContents(
        context: Context,
        tag: String,
        errorType: Int,
        routinesId: Long
    ): ErrorContents {
        SemLog.d(TAG, "onRequestErrorDialogContents: $tag")
        val condition = getCondition(tag)
        // A built condition gets a generic error title; otherwise the dialog reports an
        // unsupported operation.
        if (condition != null) {
            return ErrorContents.Builder("Error").build()
        }
        return ErrorContents.Builder("Unsupported Operation").build()
    }

    override fun onRequestTemplateContents(context: Context, tag: String): UiTemplate {
        val handler = getCondition(tag)
        if (handler != null) {
            // The toggle starts selected as on, with the power saving title and the On and Off
            // labels.
            return ToggleTemplate.Builder()
                .setTitle(context.getString(R.string.power_saving))
                .setOnLabel(context.getString(R.string.on))
                .setOffLabel(context.getString(R.string.off))
                .setDefaultSelection(true)
                .build()
        }
        return UiTemplate.emptyContents()
    }

    companion object {
        private const val TAG = "DcRoutineConditionHandler"

        /**
         * Builds a new PowerModeCondition on each call regardless of tag. Null comes back only if
         * construction throws, and only IllegalAccessException and InstantiationException are
         * logged before that.
         */
        fun getCondition(tag: String?): PowerModeCondition? {
            try {
                SemLog.d(TAG, "getCondition: $tag")
                return PowerModeCondition()
            } catch (e: Exception) {
                if (e is IllegalAccessException || e is InstantiationException) {
                    SemLog.e(TAG, "getCondition: Fail to create new condition instance : ", e)
                }
            }
            return null
        }
    }
}
