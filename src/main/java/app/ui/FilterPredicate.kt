package app.ui

import com.samsung.android.sm.battery.entity.AppUsageEntity
import java.util.function.Predicate

/**
 * One predicate class whose test is chosen by [kind]. Kinds 13 to 22 test an app's usage entry
 * for one value of the app usage detail, accepting an entry whose value is above zero: 13 CPU
 * time, 14 mobile data, 15 Wi-Fi, 16 GPS, 17 Bluetooth, 18 total usage time, 19 screen-on time,
 * 20 background time, 21 wake-ups and 22 wake locks (the entry fields the detail shows them from).
 * Kind 4 accepts a set flag (Boolean true), so the fix pages count the issue kinds they will show.
 * Kind 5, made with the selected apps adapter as [owner], accepts the padding cells of its grid
 * (the app data entries of view type 1007, 10001 and 10002), so they are dropped before it pads again.
 * Kinds 10 and 11 are the suspicious apps filter's type 3 and its default type: 10 accepts a
 * suspicious app whose app id (its uid within its user) is no system one (below 10000), 11 every app.
 * Kinds 0, 2 and 3 accept the resident apps list's app rows (app data of pending flags 256, not
 * its placeholder row); kind 1 a package name neither null nor empty. Kind 8 accepts a restart
 * policy condition whose check passes; kind 9 the suspicious apps list's header row (flags 2);
 * kind 25 the app power list's "no apps" search header (capacity flag 32), dropped before it is
 * added again.
 */
class FilterPredicate(@JvmField val kind: Int) : Predicate<Any?> {
    @JvmField
    var owner: Any? = null

    constructor(owner: Any?, kind: Int) : this(kind) {
        this.owner = owner
    }

    override fun test(t: Any?): Boolean {
        if (kind == 0 || kind == 2 || kind == 3) return (t as com.samsung.android.sm.core.data.AppData).pendingFlags == 256
        if (kind == 1) return !(t as String?).isNullOrEmpty()
        if (kind == 4) return t == true
        if (kind == 5) {
            val flags = (t as? com.samsung.android.sm.core.data.AppData)?.pendingFlags ?: return false
            return flags == 1007 || flags == 10001 || flags == 10002
        }
        if (kind == 8) return (t as app.battery3.ConditionChecker).check()
        if (kind == 9) return (t as app.battery.model.ListItem).flags == 2
        if (kind == 10) return (t as com.samsung.android.sm.cleaner.data.SuspiciousAppData).uniqueId % 100000 !in 0 until 10000
        if (kind == 11) return true
        if (kind == 25) return ((t as app.battery5.Metrics).capacity and 32) != 0
        val usage = t as? AppUsageEntity ?: return false
        return when (kind) {
            13 -> usage.endTime > 0
            14 -> usage.screenOffTime > 0
            15 -> usage.chargeTime > 0
            16 -> usage.usageTime > 0
            17 -> usage.level > 0
            18 -> usage.foregroundTime + usage.backgroundTime > 0
            19 -> usage.foregroundTime > 0
            20 -> usage.backgroundTime > 0
            21 -> usage.state > 0
            22 -> usage.startTime > 0
            else -> throw UnsupportedOperationException("FilterPredicate kind $kind")
        }
    }
}
