package c5

import android.content.Context
import longterm.PhaseRunner

/** One long-term-charge check with the phase and notices the [provider] gives. */
class ChargePhaseRunner(private val context: Context, private val provider: LongTermPhaseProvider) {
    fun run(): Map<String, Any?> = PhaseRunner(context, provider.phase(), provider.step(context)).run()
}
