package app.reboot3

import android.widget.Toast

import com.samsung.android.lool.R
import com.samsung.android.sm.external.elderly.DeviceCredentialRebootActivity
import com.samsung.android.util.SemLog

import app.common.CommonUtils

import l.m_2 as AuthenticationResult

/**
 * DeviceCredentialRebootCallback - Reboots the device through the DeviceCredentialRebootActivity when the authentication succeeds.
 *
 */
class DeviceCredentialRebootCallback(val activity: DeviceCredentialRebootActivity) : CommonUtils(23) {
    /**
     * Every error other than 10 or 13 shows the lock_is_not_set message, whatever the actual error
     * code is.
     */
    override fun onError(errorCode: Int, errString: CharSequence) {
        SemLog.w(TAG, "Biometric authentication error: " + errorCode + " - " + errString)

        // 10 and 13 are cancellations by the user
        if (errorCode == 10 || errorCode == 13) {
            SemLog.d(TAG, "User cancelled authentication")
        } else {
            Toast.makeText(
                activity,
                activity.getResources().getString(R.string.lock_is_not_set),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Close the activity if it is flagged to finish on error
        if (activity.rebootRequested) {
            // Without fromRebootLink the activity stays open after any error, cancellations
            // included.
            activity.finish()
        }
    }

    override fun onFailure() {
        // Called when biometric doesn't match.
        SemLog.w(TAG, "Biometric authentication failed")
    }

    /**
     * Each call reboots; nothing here checks whether a reboot was already requested.
     */
    override fun onSuccess(result: AuthenticationResult) {
        SemLog.d(TAG, "Biometric authentication succeeded - performing reboot")
        // Authentication succeeded - perform the reboot.
        activity.rebootDevice()
    }

    companion object {
        private const val TAG = "DeviceCredentialReboot"
    }
}
