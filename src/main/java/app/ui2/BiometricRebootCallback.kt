package app.ui2

import android.widget.Toast

import com.samsung.android.lool.R
import com.samsung.android.sm.external.elderly.DeviceCredentialRebootActivity
import com.samsung.android.util.SemLog

import anomaly.display.RangeUtils

import biometric.BiometricResult

/**
 * Callback handler for biometric authentication events.
 *
 * Handles success, failure, and error callbacks of the biometric prompt.
 * Performs the reboot upon successful authentication.
 *
 * @property activity The DeviceCredentialRebootActivity instance.
 */
class BiometricRebootCallback(
    val activity: DeviceCredentialRebootActivity
) : RangeUtils() {

    /**
     * Codes 10 and 13 are only logged; any other error shows the lock-not-set toast. In both cases
     * the activity finishes when a reboot was requested.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        SemLog.w("DeviceCredentialReboot", "Biometric authentication error: $errorCode - $errString")

        // Handle user cancellation (error codes 10 and 13)
        if (errorCode == 10 ||
            errorCode == 13) {
            SemLog.d("DeviceCredentialReboot", "User cancelled authentication")
        } else {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.lock_is_not_set),
                Toast.LENGTH_SHORT,
            ).show()
        }

        if (activity.rebootRequested) {
            activity.finish()
        }
    }

    /**
     * A failed attempt only logs. Unlike an error, it neither shows a toast nor finishes the
     * activity.
     */
    override fun onAuthenticationFailed() {
        SemLog.w("DeviceCredentialReboot", "Biometric authentication failed")
    }

    /**
     * This is the only path in this callback that reboots.
     */
    override fun onAuthenticationSucceeded(result: BiometricResult) {
        SemLog.d("DeviceCredentialReboot", "Biometric authentication succeeded - performing reboot")
        activity.rebootDevice()
    }
}
