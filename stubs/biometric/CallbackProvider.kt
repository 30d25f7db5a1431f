// Stand-in for AndroidX AuthenticationCallbackProvider (as biometric.CallbackProvider): makes the platform callback
// once and keeps it.
package biometric

import android.hardware.biometrics.BiometricPrompt

class CallbackProvider(val listener: PromptResultListener) {
    var frameworkCallback: BiometricPrompt.AuthenticationCallback? = null
}
