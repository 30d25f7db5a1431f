package longterm

import android.content.Context
import app.log.LtcManager
import battery.ltc.LtcNotifier
import ltc.LtcSettings

/** One long-term-charge check: the [phase] decides, the [step] posts the notices; run gives the result under "KEY". */
class PhaseRunner(private val context: Context, private val phase: LtcSettings, private val step: LtcNotifier) {
    fun run(): Map<String, Any?> = LtcManager(context, phase, step).evaluate()
}
