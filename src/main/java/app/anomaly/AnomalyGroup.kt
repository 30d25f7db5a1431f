package app.anomaly

/**
 * The groups of the anomaly types the battery screens tell apart. Battery draining holds the
 * background battery anomalies the app records (types 1 and 2, the main and other users' test
 * anomalies, and 4, the background anomaly of apps made for versions before O); no type is known
 * to be a crash or ANR; any other type is unknown.
 */
enum class AnomalyGroup(@JvmField val anomalyTypes: List<Int>) {
    BATTERY_DRAINING(listOf(1, 2, 4)),
    CRASH_ANR(emptyList()),
    UNKNOWN(emptyList());

    companion object {
        /** The group of an anomaly or issue type; UNKNOWN for a type no group holds. */
        @JvmStatic
        fun fromIssueType(type: Int): AnomalyGroup =
            entries.firstOrNull { type in it.anomalyTypes } ?: UNKNOWN

        @JvmStatic
        fun fromType(type: Int): AnomalyGroup = fromIssueType(type)

        /** The id of the type's group: its position, 0 for battery draining. */
        @JvmStatic
        fun groupOf(type: Int): Int = fromIssueType(type).ordinal
    }
}
