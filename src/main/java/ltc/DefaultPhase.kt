/*
 * Inherits both HighSocPhase and HardPhase, which each supply checkConditions and start; Kotlin
 * needs an explicit choice, and both overrides call the HighSocPhase versions.
 */
package ltc

import android.content.Context

class DefaultPhase : HighSocPhase, HardPhase {
    override val shortWindowHours: Int = 48
    override val longWindowHours: Int = 168

    override val intervalMillis: Long = 172800000L
    override val delayMillis: Long = 604800000L

    override fun checkConditions(context: Context): LinkedHashMap<String, String> {
        return super<HighSocPhase>.checkConditions(context)
    }

    override fun start(context: Context) {
        super<HighSocPhase>.start(context)
    }
}
