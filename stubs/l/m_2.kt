// Stand-in for androidx.biometric's BiometricPrompt.AuthenticationResult under the short name m_2 (l): a successful
// authentication and how it was made.
package l

class m_2(@JvmField val a: Int)
