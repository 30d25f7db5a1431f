/*
 * Presents the performance optimization mode as a toggle card holding a single-choice list of two
 * options, standard as "0" and comfort as "1", with the current mode from LowHeatModeSupport
 * preselected. Tapping the card opens the performance optimization activity through a
 * PendingIntent. Incoming actions take the opposite path: processAction turns a ValueAction's
 * string into an Int, and applyProfile passes it to setMode. The callback gets code 1 on success
 * and code 2 on bad input or failure.
 */
package app.optimization

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import action.ToggleAction
import action.ValueAction
import card.ToggleCard
import choice.ChoiceGroup
import choice.ChoiceOption
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import anomaly.display.DisplayIssueRebootHandler
import deviceinfo.DeviceInfo
import performance.LowHeatModeSupport
import app.toggle.ToggleProcessor

class PerformanceProfileProcessor(
    private val context: Context,
    private val profileManager: LowHeatModeSupport
) : ToggleProcessor {

    override val title: String =
        DeviceInfo.resolveKey(context, R.string.key_battery_advanced_menu_performance_opt_mode)

    override val isSupported: Boolean
        get() = LowHeatModeSupport.isSupported()

    override fun buildCard(): ToggleCard {
        val options = arrayListOf(
            ChoiceOption(
                title = context.getString(R.string.performance_optimization_option_standard),
                value = "0"
            ),
            ChoiceOption(
                title = context.getString(R.string.performance_optimization_option_comfort),
                value = "1"
            )
        )
        // This is compared as a string against the option values. For example, getMode() returning
        // 1 selects "1" (comfort), and any other number matches no option.
        val currentMode = profileManager.getMode().toString()

        // This is the launch target for the card. Below it is wrapped in an immutable
        // PendingIntent with request code 0, and FLAG_UPDATE_CURRENT makes an existing matching
        // PendingIntent take this intent's extras.
        val intent = Intent("com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        val summary = context.getString(R.string.performance_optimization)
        // Example: the margin is 1 when LowHeatModeSupport.isSupported() is true and 2 otherwise,
        // and the value goes to ToggleCard unchanged.
        val marginTop = if (LowHeatModeSupport.isSupported()) 1 else 2

        // Single choice list filled with the non-empty title and value of each option
        val choiceGroup = ChoiceGroup("singlechoice")
        choiceGroup.titles = ArrayList()
        choiceGroup.summaries = ArrayList()
        choiceGroup.values = ArrayList()
        choiceGroup.extras = ArrayList()
        val optionList = ArrayList<ChoiceOption>()
        choiceGroup.selectedValue = currentMode
        if (options.size > 0) {
            optionList.addAll(options)
            for (option in options) {
                val optionTitle = option.title
                val optionValue = option.value
                // Empty titles and empty values are skipped separately, so the titles and values
                // lists stay index-aligned only while every option has both.
                if (!TextUtils.isEmpty(optionTitle)) {
                    choiceGroup.titles.add(optionTitle)
                }
                if (!TextUtils.isEmpty(null)) {
                    choiceGroup.summaries.add(null)
                }
                if (!TextUtils.isEmpty(optionValue)) {
                    choiceGroup.values.add(optionValue)
                }
            }
        }

        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return ToggleCard(title, summary, pendingIntent, choiceGroup, marginTop)
    }

    override fun buildDetailCard(): ToggleCard {
        val summary = context.getString(R.string.performance_optimization)
        return DeviceInfo.createCard(title, summary)
    }

    override fun processAction(
        action: ToggleAction,
        callback: DisplayIssueRebootHandler
    ) {
        // Example: "1" gives 1 and applies comfort. "abc", or an action that is not a ValueAction,
        // gives null. "5" parses but falls to the else branch. Every input other than 0 or 1 is
        // answered with code 2 and invalid_value.
        val actionValue = (action as? ValueAction)?.value?.toIntOrNull()

        if (actionValue != null) {
            when (actionValue) {
                0 -> applyProfile(0, callback)
                1 -> applyProfile(1, callback)
                else -> callback.putResponse(2, "invalid_value")
            }
        } else {
            callback.putResponse(2, "invalid_value")
        }
    }

    private fun applyProfile(value: Int, callback: DisplayIssueRebootHandler) {
        // runCatching turns any exception from setMode into a failure result. The failure is
        // logged with its cause and answered with code 2 and message_fail rather than propagated.
        val result = runCatching { profileManager.setMode(value) }
        if (result.isSuccess) {
            callback.putResponse(1, "message_success")
        } else {
            SemLog.e("DC.PerformanceProfileProcessor", "perform failed", result.exceptionOrNull())
            callback.putResponse(2, "message_fail")
        }
    }
}
