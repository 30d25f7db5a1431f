package app.anomaly

import com.samsung.android.lool.R

/**
 * The anomaly types the battery screens know, with the usage values each is about: 0, the
 * default for a type that is not defined, is about none; the background battery anomalies
 * (AnomalyGroup.BATTERY_DRAINING) are about the background time. Each known type is told with the
 * anomaly description.
 */
object AnomalyTypeRegistry {
    @JvmField
    val typeConfigs: Map<Int, AnomalyTypeConfig> = LinkedHashMap<Int, AnomalyTypeConfig>().apply {
        put(0, AnomalyTypeConfig())
        for (type in AnomalyGroup.BATTERY_DRAINING.anomalyTypes) {
            put(type, AnomalyTypeConfig(backgroundTime = true))
        }
    }

    /** The known types, by type. */
    @JvmField
    val types: Map<Int, AnomalyTypeConfig> = typeConfigs

    /** The text telling of an anomaly of the type. */
    @JvmStatic
    fun getAnomalyTextRes(type: Int): Int = R.string.notification_anomaly_description

    @JvmStatic
    fun getTextResId(type: Int): Int = getAnomalyTextRes(type)

    /** The cause an issue history row shows for an anomaly of the type: the anomaly's own text. */
    @JvmStatic
    fun getCauseResId(type: Int): Int = getAnomalyTextRes(type)

    /** The title of an anomaly of the type. */
    @JvmStatic
    fun getTitleResId(type: Int): Int = R.string.notification_anomaly_title
}
