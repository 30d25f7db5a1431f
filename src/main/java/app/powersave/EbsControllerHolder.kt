package app.powersave

import android.content.Context
import app.ebs2.EbsManager
import app.suggestion.TestSuggestionWorkerConfig

/**
 * The EBS controller of the process: it applies an EBS state through [EbsManager]. The shared
 * instance is made by [controller]'s getInstance.
 */
class EbsControllerHolder(context: Context) {
    private val manager = EbsManager(context)

    /** State 1 suspends apps and turns low power on; any other state restores them. */
    fun setEbsState(state: Int) {
        manager.updateEbsState(state)
    }

    companion object {
        @Volatile
        var instance: EbsControllerHolder? = null

        /** Makes the shared instance on first use. */
        @JvmField
        val controller = TestSuggestionWorkerConfig()
    }
}
