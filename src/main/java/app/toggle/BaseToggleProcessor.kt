/*
 * Base for toggle commands. Each subclass supplies its resource IDs, support and enabled checks,
 * the action that changes the state, and a status that says whether the change completes at once
 * or later. processAction extracts a boolean from the action, runs checkPreconditions, calls
 * applyEnabled, and answers the responder: 1 for immediate success, 3 for asynchronous success, or
 * 2 with "message_fail" on any failure. For asynchronous commands it also posts a DispatchRunnable
 * on the main thread 500 ms later. buildToggleState and buildRutState build ToggleState objects
 * from the same subclass data, keyed by commandId.
 */
package app.toggle

import actions.ToggleAction
import actions.ToggleActionWithValue
import android.content.Context
import android.os.Handler
import android.os.Looper
import anomaly.display.DisplayIssueRebootHandler
import anomaly.display.RangeUtils
import app.automation.settings.DebugLog
import throttle.RequestThrottle
import app.dispatch.DispatchRunnable
import com.samsung.android.util.SemLog
import velvalia.DeviceInfo
import states.ToggleState
import widgets.ToggleStateDetail

abstract class BaseToggleProcessor(
    @JvmField val context: Context
) : ToggleProcessor {

    @JvmField
    val commandId: String = DeviceInfo.resolveCommandId(context, getCommandResId(context))

    abstract fun getCommandResId(context: Context): Int

    /**
     * The content URI under which this command's state is read; after an asynchronous change has been answered, its
     * observers are told to read it again.
     */
    open val uri: String
        get() = "content://com.samsung.android.sm/$commandId"

    /**
     * Prefixes "DC." to the class's simple name; when there is no simple name, the fallback text
     * is used and also gets the prefix.
     */
    fun getTag(): String = "DC.${this::class.simpleName ?: "DC.BaseToggleProcessor"}"

    abstract fun applyEnabled(context: Context, enabled: Boolean)

    open fun checkPreconditions(enabled: Boolean, responder: DisplayIssueRebootHandler): Boolean {
        // The throttle applies only to asynchronous (ExpirationTimeoutTask) commands; immediate
        // ones go straight to the support check. Any other status type throws, so getStatus must
        // return one of the two. enabled is not read here, but overrides receive it.
        when (val status = getStatus()) {
            is ExpirationTimeoutTask -> {
                val buffer = status.buffer
                if (!RequestThrottle.allowRequest(buffer)) {
                    SemLog.w(getTag(), "phase=pre_enable, reason=buffer_blocked, buffer=$buffer, commandId=$commandId")
                    responder.respond(2, "message_fail")
                    return false
                }
            }
            is ImmediateTask -> {}
            else -> throw NoWhenBranchMatchedException()
        }
        // Support is checked after the throttle, so a command that is both throttled and
        // unsupported is logged as buffer_blocked.
        if (!isSupported(context)) {
            logNotControllable(responder)
            return false
        }
        return true
    }

    fun logNotControllable(responder: DisplayIssueRebootHandler) {
        SemLog.i(getTag(), "phase=pre_enable, reason=not_controllable, commandId=$commandId")
        responder.respond(2, "message_fail")
    }

    open fun getTitle(): String = if (getTitleResId() > 0) context.getString(getTitleResId()) else ""

    abstract fun getTitleResId(): Int

    abstract fun isSupported(context: Context): Boolean

    abstract fun isEnabled(context: Context): Boolean

    abstract fun getStatus(): RangeUtils

    final override fun processAction(action: ToggleAction, responder: DisplayIssueRebootHandler) {
        // Only a ToggleActionWithValue carries a value. Any other action, or a null value, gets a
        // failure response and nothing is applied.
        val valueAction = action as? ToggleActionWithValue
        val enabled = valueAction?.value

        if (enabled == null) {
            SemLog.w(getTag(), "phase=extract_state, reason=invalid_action, commandId=$commandId")
            responder.respond(2, "message_fail")
            return
        }

        if (!checkPreconditions(enabled, responder)) return

        // Exceptions from applyEnabled become a failure response, and the return inside onFailure
        // leaves processAction so no success is sent.
        runCatching {
            applyEnabled(context, enabled)
        }.onFailure {
            SemLog.e(getTag(), "phase=enable_failed, commandId=$commandId", it)
            responder.respond(2, "message_fail")
            return
        }

        // getStatus is called again after applyEnabled instead of reusing the earlier result.
        when (getStatus()) {
            is ImmediateTask -> {
                DebugLog.log("phase=post_enable, respond=OK, commandId=", commandId, getTag())
                responder.respond(1, "message_success")
            }
            is ExpirationTimeoutTask -> {
                DebugLog.log("phase=post_enable, respond=OK_ASYNC, notifyDelayMs=500, commandId=", commandId, getTag())
                responder.respond(3, "message_success")
                // The 500 ms delay here is the notifyDelayMs in the log line. DispatchRunnable
                // receives code 28 and this processor.
                Handler(Looper.getMainLooper()).postDelayed(
                    DispatchRunnable(28, this),
                    500L
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    final override fun buildToggleState(): ToggleState {
        val title = getTitle()
        val available = isAvailable()
        // Availability is checked before support: an unavailable toggle is state 2 even if
        // unsupported, an available but unsupported one is 4, and an available supported one is 1.
        // The checked flag comes from isEnabled in every case.
        val state = if (!available) 2
            else if (!isSupported(context)) 4
            else 1
        val enabled = isEnabled(context)
        val detail = ToggleStateDetail("toggle")
        detail.checked = enabled

        return ToggleState(
            commandId,
            title,
            null,
            detail,
            state
        )
    }

    final override fun buildRutState(): ToggleState {
        val title = getTitle()
        return DeviceInfo.createState(commandId, title)
    }

    final override fun getCommandId(): String = commandId
}
