// Stand-in for AndroidX AuthenticationCallbackProvider.Api28Impl (as biometric.CallbackFactory): the platform
// prompt's callback, forwarding to the listener.
package biometric

import android.hardware.biometrics.BiometricPrompt

object CallbackFactory {
    @JvmStatic
    fun create(listener: PromptResultListener): BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                listener.onError(errorCode, errString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                listener.onSuccess(BiometricResult(result.authenticationType))
            }

            override fun onAuthenticationFailed() {
                listener.onFailure()
            }
        }
}
