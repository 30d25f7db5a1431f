// Stand-in for AndroidX Window's VerificationMode (as k6.VerifyMode): strict throws, log logs, quiet is silent.
package k6

enum class VerifyMode {
    STRICT,
    LOG,
    QUIET
}
