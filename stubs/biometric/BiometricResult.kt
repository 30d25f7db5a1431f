// Stand-in for AndroidX BiometricPrompt.AuthenticationResult (as biometric.BiometricResult): how the user was
// authenticated.
package biometric

class BiometricResult(val authenticationType: Int)
