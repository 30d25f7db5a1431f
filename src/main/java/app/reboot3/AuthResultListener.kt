package app.reboot3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.samsung.android.sm.external.elderly.DeviceCredentialRebootActivity

/**
 * AuthResultListener - Passes the result of an authentication flow to the handleAuthResult method of the DeviceCredentialRebootActivity class.
 *
 */

class AuthResultListener(val activity: DeviceCredentialRebootActivity) : ActivityResultCallback<ActivityResult> {
    /**
     * Every result is forwarded unchanged, whatever its result code; no filtering happens here.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.handleAuthResult(activity, result)
    }
}
