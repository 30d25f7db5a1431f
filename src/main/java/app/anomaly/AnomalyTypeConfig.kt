package app.anomaly

/**
 * Which usage values of an app an anomaly type is about: background time, wake-ups, wake locks,
 * mobile data, GPS and Bluetooth. The app usage detail highlights those values.
 */
data class AnomalyTypeConfig(
    @JvmField val backgroundTime: Boolean = false,
    @JvmField val wakeup: Boolean = false,
    @JvmField val wakelocks: Boolean = false,
    @JvmField val mobileData: Boolean = false,
    @JvmField val gps: Boolean = false,
    @JvmField val bluetooth: Boolean = false,
)
