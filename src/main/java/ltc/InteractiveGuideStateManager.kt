package ltc

/**
 * The timing of a long-term-charge phase: the short and long windows it looks back over, in hours,
 * how often it is checked and how long after the start it first is, in milliseconds.
 */
interface InteractiveGuideStateManager : LtcSettings {
    val shortWindowHours: Int
    val longWindowHours: Int
    val intervalMillis: Long
    val delayMillis: Long
}
