/*
 * Handles messages for two services, with handlerType fixed at construction choosing the branch.
 * Type 0 treats the service as PolicyInChinaService and launches its policy dialog for what 0,
 * using arg1 == 1 as the flag. Any other type treats it as SaLogPrinterService. That branch queues
 * every message as a LogEntry and, for levels 1 to 3 whose filter is enabled, appends it colored
 * to the log view and scrolls to the bottom.
 */
package app.service.messages

import android.app.Service
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.support.LogEntry
import com.samsung.android.sm.battery.service.PolicyInChinaService
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService

/**
 * The service passed in must match handlerType, or the casts below throw ClassCastException.
 */
class ServiceMessageHandler(serviceInstance: Service, handlerType: Int) :
    Handler.Callback {
    private val service = serviceInstance
    private val messageType = handlerType

    override fun handleMessage(msg: Message): Boolean {
        // Type 0 serves the policy service, any other type prints analytics logs
        return when (messageType) {
            0 -> {
                val policyService = service as PolicyInChinaService
                // Only arg1 1 gives true; 0, 2 or any other value gives false.
                val policyset: Boolean = if (msg.arg1 == 1) true else false
                if (msg.what == 0) {
                    policyService.launchPolicyDialog(policyset)
                    return true
                }
                // Any what other than 0 is left unhandled and returns false.
                return false
            }
            else -> {
                val selected = msg.arg1
                val message = msg.obj.toString()
                val logStage: Int
                val isStageEnable: Boolean
                (service as SaLogPrinterService).run {
                    // The entry is queued before the level is checked, so a level outside 1 to 3
                    // is still stored but never shown.
                    pendingLogs.add(LogEntry(selected, message))
                    when (selected) {
                        1 -> {
                            logStage = Color.CYAN
                            isStageEnable = firstFilterEnabled
                        }

                        2 -> {
                            logStage = Color.GREEN
                            isStageEnable = secondFilterEnabled
                        }

                        3 -> {
                            logStage = Color.YELLOW
                            isStageEnable = thirdFilterEnabled
                        }

                        else -> {
                            // This returns from handleMessage itself, not just from the run block.
                            return@handleMessage false
                        }
                    }
                    if (isStageEnable) {
                        val styledMessage = SpannableStringBuilder(message).apply {
                            // The span covers the whole text; for "abc" it runs from 0 to 3.
                            setSpan(ForegroundColorSpan(logStage), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        binding.run {
                            logView.append(styledMessage)
                            logView.invalidate()
                            scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
                // The log branch returns false even after it displays the message.
                false
            }
        }
    }
}
