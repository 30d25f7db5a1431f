package securitystate

import android.content.Context
import app.compat.DcFeatureConfig
import app.devicesecurity.SecurityAppThreatDb
import com.samsung.android.sm.security.model.eula.SecurityEulaManager

/**
 * The state the security panel shows: 1 antimalware is off on this model, 2 its terms are not
 * agreed, 3 agreed but protection is not turned on, 6 threats were found, 4 safe.
 */
class SecurityStateResolver(private val context: Context?) {
    fun resolveState(): Int {
        if (DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            return STATE_ATIMALWARE_DISABLED
        }
        val eulaManager = SecurityEulaManager(context)
        if (!eulaManager.isAgreed()) {
            return STATE_EULA_UNCONFIRMED
        }
        if (!eulaManager.isUsagePermitted()) {
            return STATE_EULA_INACTIVATED
        }
        if (SecurityAppThreatDb(context).getThreatCount() > 0) {
            return STATE_ATIMALWARE_DETECTED
        }
        return STATE_ATIMALWARE_SAFE
    }

    companion object {
        const val STATE_ATIMALWARE_DISABLED = 1
        const val STATE_EULA_UNCONFIRMED = 2
        const val STATE_EULA_INACTIVATED = 3
        const val STATE_ATIMALWARE_SAFE = 4
        const val STATE_ATIMALWARE_DETECTED = 6
    }
}
