/*
 * Exposes the performance optimization mode as a single-choice command, keyed by a URI built from
 * a string resource. execute parses the requested value, sets mode 0 or 1 on
 * performanceOptimization, and answers through result.respond with 1 for success and 2 for
 * failure. getInputType describes the choice, with standard as 0 and comfort as 1 from data(), the
 * current mode selected and a PendingIntent that opens the performance optimization screen.
 * getOutputType returns a plain description item.
 */
package welratia.features

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import command.DataType
import analytics.events.buildCommandUri
import analytics.events.createCommandItem
import app.monitor.IncludedLayouts
import app.toggle.WelnetixCommandProcessor
import choice.ChoiceSpec
import choice.OptionEntry
import com.samsung.android.lool.R
import com.samsung.android.util.SemLog
import event.BatteryEventObserver
import guide.InteractiveGuideStateManager
import performance.PerformanceOptimization

class PerformanceOptimizationItem(
    val context: Context,
    val performanceOptimization: PerformanceOptimization,
) : WelnetixCommandProcessor {

    /**
     * Built once at construction and returned by getKey and used in both DataType results.
     */
    private val key: String = context.buildCommandUri(R.string.key_battery_advanced_menu_performance_opt_mode)

    override fun getKey(): String = key

    override fun execute(item: InteractiveGuideStateManager, result: IncludedLayouts) {
        val cmd = item as? BatteryEventObserver
        // A command that is not a BatteryEventObserver, has no value, or has a non-integer value
        // ends here with invalid_value.
        val value = cmd?.value?.toIntOrNull()
            ?: return result.respond(2, "invalid_value")
        // Only 0 and 1 are accepted, matching the values from data(); an exception from setMode is
        // logged and answered with message_fail, and a value such as 2 gets invalid_value without
        // calling setMode.
        when (value) {
            0 -> runCatching { performanceOptimization.setMode(0) }.onSuccess {
                result.respond(1, "message_success")
            }.onFailure {
                SemLog.e(TAG, "perform failed", it)
                result.respond(2, "message_fail")
            }
            1 -> runCatching { performanceOptimization.setMode(1) }.onSuccess {
                result.respond(1, "message_success")
            }.onFailure {
                SemLog.e(TAG, "perform failed", it)
                result.respond(2, "message_fail")
            }
            else -> result.respond(2, "invalid_value")
        }
    }

    override fun getInputType(): DataType {
            val values = data()
            // The mode is turned into a string so that it matches the value strings "0" and "1"
            // when set as selected.
            val current = performanceOptimization.currentMode().toString()
            val viewIntent = Intent("com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION")
            // FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a context that is not
            // an activity.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            viewIntent.addCategory(Intent.CATEGORY_DEFAULT)
            val description = context.getString(R.string.performance_optimization)
            // Status 1 means the device supports performance optimization, and 2 means it does
            // not.
            val status = if (isEnabled()) 1 else 2

            val types = ChoiceSpec("singlechoice").also {
                it.labels = ArrayList<String>()
                it.hints = ArrayList<String>()
                it.values = ArrayList<String>()
                it.extras = ArrayList<String>()
            }

            val localValues = ArrayList<OptionEntry>()
            types.selected = current
            if (values.size > 0) {
                localValues.addAll(values)
                for (d in values) {
                    val label = d.label
                    val hint = d.hint
                    val value = d.value
                    // Empty fields are skipped separately for each list, so labels, hints and
                    // values can differ in length; for example, entries without hints leave hints
                    // empty while labels holds two items.
                    if (!TextUtils.isEmpty(label)) {
                        types.labels.add(label)
                    }
                    if (!TextUtils.isEmpty(hint)) {
                        types.hints.add(hint)
                    }
                    if (!TextUtils.isEmpty(value)) {
                        types.values.add(value)
                    }
                }
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates
            // its extras, and FLAG_IMMUTABLE prevents others from filling in or changing the
            // intent.
            val intent = PendingIntent.getActivity(
                context, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return DataType(key, description, intent, types, status)
        }

    private fun data(): ArrayList<OptionEntry> {
        val result = ArrayList<OptionEntry>()
        result.add(OptionEntry(context.getString(R.string.performance_optimization_option_standard), "0"))
        result.add(OptionEntry(context.getString(R.string.performance_optimization_option_comfort), "1"))
        return result
    }

    /**
     * Depends only on PerformanceOptimization.isSupported, and it also decides the status value in
     * getInputType.
     */
    override fun isEnabled(): Boolean = PerformanceOptimization.isSupported()

    override fun getOutputType(): DataType {
            val description = context.getString(R.string.performance_optimization)
            return createCommandItem(key, description)
        }

    private companion object {
        private const val TAG = "DC.PerformanceProfileProcessor"
    }
}
