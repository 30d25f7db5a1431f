/*
 * Tests an object against a fixed integer, where the type code decides how the object is cast and
 * which of its values is compared; the group types ask a nested matcher of plain-integer type to
 * check each id.
 */
package score.filter

import com.samsung.android.sm.score.data.DetailItem
import com.samsung.scsp.framework.core.network.base.NetworkImpl
import java.net.HttpURLConnection
import java.util.function.Predicate
import header.HeaderItem
import app.anomaly.AnomalyGroup as AnomalyGroupIds
import app.accessibility.viva.AnomalyGroup

// type selects which kind of object is tested against value
class ValueMatcher(val value: Int, val type: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return when (type) {
            0 -> (t as DetailItem).score == value
            1 -> (t as DetailItem).score == value
            2 -> NetworkImpl.b(value, t as HttpURLConnection)
            3 -> (t as HeaderItem).position == value
            4 -> (t as Int) == value
            // A group matches when at least one of its ids equals value, so an empty id list gives
            // false; an object of the wrong class throws ClassCastException.
            5 -> (t as AnomalyGroupIds).ids.stream()
                .anyMatch(ValueMatcher(value, 4))

            6 -> (t as Int) == value
            else -> (t as AnomalyGroup).ids.stream()
                .anyMatch(ValueMatcher(value, 6))

        }
    }
}
