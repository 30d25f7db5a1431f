package app.feature

import android.content.Context

/**
 * Step and support queries go straight to basicProtection, and the rest go through
 * initialProtection. Both paths end in the same BasicJalviBex instance, and mode changes
 * use the inherited methods.
 */
public class WrappedJalviBex(public val initialProtection: InitialJalviBex) :
    JalviBexUtil(), StatusSource, ToggleCallback {

    override fun startInitService(context: Context, fotaFromBelowBos: Boolean) {
        initialProtection.startInitService(context, fotaFromBelowBos)
    }

    override fun thresholdToStep(threshold: Int): Int {
        return initialProtection.basicProtection.thresholdToStep(threshold)
    }

    override fun isProtectionSupported(): Boolean {
        return initialProtection.basicProtection.isProtectionSupported()
    }

    override fun initIfNeeded(context: Context) {
        initialProtection.initIfNeeded(context)
    }

    override fun stepToThreshold(step: Int): Int {
        return initialProtection.basicProtection.stepToThreshold(step)
    }

    override fun getCurrentStep(context: Context): Int {
        return initialProtection.getCurrentStep(context)
    }

    override fun getDefaultValue(context: Context): Int {
        return initialProtection.getDefaultValue(context)
    }

    override fun logStatus(context: Context) {
        initialProtection.logStatus(context)
    }
}
