// Stand-in for the AndroidX biometric library's string resources (as biometric.PromptStrings).
package biometric

object PromptStrings {
    @JvmField
    val default_error_msg: Int = com.samsung.android.lool.R.string.biometric_default_error_msg
}
