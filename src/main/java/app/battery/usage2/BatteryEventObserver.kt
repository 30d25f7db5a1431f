package app.battery.usage2

import android.widget.TextView
import java.util.function.Predicate

/**
 * One value row of the app usage detail: the text view showing the value and the test that tells
 * whether an app's usage makes that value stand out.
 */
class BatteryEventObserver(
    @JvmField val view: TextView,
    @JvmField val Tester: Predicate<Any?>
)
