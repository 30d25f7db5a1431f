// Stand-in for AndroidX BiometricPrompt's API 30 helper (as biometric.AuthenticatorsCompat).
package biometric

import android.hardware.biometrics.BiometricPrompt

object AuthenticatorsCompat {
    @JvmStatic
    fun setAllowedAuthenticators(builder: BiometricPrompt.Builder, authenticators: Int) {
        builder.setAllowedAuthenticators(authenticators)
    }
}
