package c5

import filter.DefaultFilter
import ltc.LtcSettings

/** The long-term-charge phase of the test menu's fake term, whose notices come within half an hour on the charger. */
class FakeTermPhaseProvider : LongTermPhaseProvider() {
    override fun phase(): LtcSettings = if (protection) DefaultFilter(13) else DefaultFilter(12)
}
