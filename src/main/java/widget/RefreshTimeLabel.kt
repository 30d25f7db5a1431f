package widget

/** The time of the widget's last refresh: its date and time texts, shown together as [displayText]. */
data class RefreshTimeLabel(val dateText: String, val timeText: String) {
    @JvmField
    val displayText: String = "$dateText $timeText"
}
