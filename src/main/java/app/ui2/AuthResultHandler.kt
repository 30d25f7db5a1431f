package app.ui2

import androidx.activity.result.ActivityResult

import com.samsung.android.sm.external.elderly.DeviceCredentialRebootActivity

import e.a_2

/**
 * Handles the result of the Device Credential authentication activity launched
 * via the activity result API.
 *
 * The received result is passed on to [DeviceCredentialRebootActivity.handleAuthResult].
 *
 * @property activity The [DeviceCredentialRebootActivity] instance used for callback execution.
 */
class AuthResultHandler(
    val activity: DeviceCredentialRebootActivity
) : a_2<Any?> {

    override fun b(o: Any?) {
        // Only an ActivityResult is accepted here; any other value, or null, makes this cast
        // throw.
        val result = o as ActivityResult
        activity.handleAuthResult(activity, result)
    }
}
