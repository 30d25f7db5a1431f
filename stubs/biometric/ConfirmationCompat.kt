// Stand-in for AndroidX BiometricPrompt's API 29 helper (as biometric.ConfirmationCompat).
package biometric

import android.hardware.biometrics.BiometricPrompt

object ConfirmationCompat {
    @JvmStatic
    fun setConfirmationRequired(builder: BiometricPrompt.Builder, required: Boolean) {
        builder.setConfirmationRequired(required)
    }
}
