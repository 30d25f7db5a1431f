package app.battery.anomaly

import com.samsung.android.lool.R

/**
 * The texts of an anomaly type on the battery screens: its title and its description; every type
 * is told with the anomaly title and description.
 */
object AnomalyStringMapper {
    @JvmStatic
    fun getTitleRes(type: Int): Int = R.string.notification_anomaly_title

    @JvmStatic
    fun getDescriptionResId(type: Int?): Int? = R.string.notification_anomaly_description

    /**
     * The cause text of an anomaly type in the issue history: type 32 (an unused app) has its own
     * care report text; every other type is told with the anomaly description.
     */
    @JvmStatic
    fun map(type: Int?): Int? =
        if (type == 32) R.string.care_report_desctiption_type_unused_app else R.string.notification_anomaly_description
}
