// Stand-in for AndroidX Window's BuildConfig (as k6.WindowBuildConfig): how extension checks report (quiet, as in a
// release build).
package k6

object WindowBuildConfig {
    @JvmField
    var verificationMode: VerifyMode = VerifyMode.QUIET
}
