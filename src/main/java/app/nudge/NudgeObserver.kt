/*
 * Updates a battery nudge view from observed values, using type to decide how each value is
 * handled. With type 0 the value is a charging flag that shows or hides the charging version of
 * the nudge. Every other type ignores the value and calls the fragment's updateNudgeVisibility.
 */
package app.nudge

import com.samsung.android.lool.R
import com.samsung.android.sm.common.view.DcNudgeView
import v3.c0_2

class NudgeObserver(
    val fragment: BatteryNudgeFragment,
    val type: Int
) : c0_2 {
    override fun b(data: Any?) {
        when (type) {
            0 -> {
                val isCharging = data as Boolean
                val stringBolt = fragment.context.getString(R.string.battery_sleep_charging_button)
                // When charging stops, the view is hidden only if it still shows the charging
                // text. A nudge that has since been replaced by another message stays visible.
                if (isCharging) {
                    (fragment.binding.root as DcNudgeView).setNudgeIcon(fragment.context.getDrawable(R.drawable.ic_charging_bolt))
                    (fragment.binding.root as DcNudgeView).setNudgeText(stringBolt)
                    (fragment.binding.root as DcNudgeView).setOnClickListener(ClickListener(fragment, 1))
                    (fragment.binding.root as DcNudgeView).setVisibility(android.view.View.VISIBLE)
                } else if ((fragment.binding.root as DcNudgeView).getNudgeText() == stringBolt) {
                    (fragment.binding.root as DcNudgeView).setVisibility(android.view.View.GONE)
                }
            }

            1 -> fragment.updateNudgeVisibility()

            else -> fragment.updateNudgeVisibility()
        }
    }
}
