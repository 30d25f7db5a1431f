package com.samsung.scsp.framework.core.network.base

import app.accessibility.viva.AnomalyGroup as DetectedAnomalyGroup
import com.samsung.android.sm.score.data.DetailItem
import groups.AnomalyGroup
import java.net.HttpURLConnection
import java.util.function.Predicate
import records.RecordItem

// One predicate class for several filters: [mode] picks the check, [value] is what it compares against.
class FilterPredicate(value: Int, mode: Int) : Predicate<Any> {
    val mode: Int = mode
    val value: Int = value

    override fun test(item: Any): Boolean {
        return when (mode) {
            // An item whose type does not fit the mode throws ClassCastException.
            0 -> NetworkImpl.b(value, item as HttpURLConnection)
            1 -> (item as DetailItem).type == value
            2 -> (item as DetailItem).type == value
            3 -> (item as RecordItem).key == value
            4 -> (item as Int) == value
            5 -> {
                val group = item as AnomalyGroup
                // A group matches when any of its ids equals value, checked per id through mode 4.
                val predicate = FilterPredicate(value, 4)
                group.ids.stream().anyMatch(predicate)
            }
            6 -> (item as Int) == value
            else -> {
                val anomalyGroup = item as DetectedAnomalyGroup
                // Every mode above 6 takes a detected anomaly group and checks its ids through
                // mode 6.
                val predicate = FilterPredicate(value, 6)
                anomalyGroup.ids.stream().anyMatch(predicate)
            }
        }
    }
}
