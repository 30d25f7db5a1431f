package cleanup

import android.content.Context
import com.samsung.android.sm.common.CommonUtils

/** Told when a clean-up run has removed every app it was asked to: the shown scores are brought up to date. */
object CleanupNotifier {
    @JvmStatic
    fun onAllUninstalled(context: Context) {
        CommonUtils.updateAfterRemoval(context)
    }
}
