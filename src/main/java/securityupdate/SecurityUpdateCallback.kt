package securityupdate

import android.view.View
import com.samsung.android.sm.advanced.aboutpage.ui.AboutActivity
import com.samsung.android.util.SemLog

/** Told when a security engine update has finished: the about page hides its progress and restores the button. */
class SecurityUpdateCallback(@JvmField val activity: AboutActivity) {
    fun onUpdateFinished() {
        SemLog.d("DC.AboutActivity", "Security updateFinished")
        activity.securityProgress.visibility = View.GONE
        activity.updateVersionInfo()
    }
}
