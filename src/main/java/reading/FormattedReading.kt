package reading

/**
 * A byte count in its unit: the value cut to two decimals, the formatted number, the unit and the whole text,
 * e.g. 1.5, "1.5", GB, "1.5 GB".
 */
class FormattedReading(
    @JvmField val value: Float,
    @JvmField val number: String,
    @JvmField val scale: ReadingScale,
    @JvmField val text: String
)
