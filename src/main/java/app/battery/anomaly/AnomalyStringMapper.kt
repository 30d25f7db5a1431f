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
}
