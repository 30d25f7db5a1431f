package settingsearch

import androidx.appcompat.widget.SeslSwitchBar

/** Steps posted by a settings-search highlight; kind 11 ends a switch bar's highlight by dropping its ripple foreground. */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as SeslSwitchBar).foreground = null
        }
    }
}
