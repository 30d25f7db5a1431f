// Stand-in for the diagnostics-reporting SDK's policy callback: told when a received policy switches reporting on.
package policycallback

fun interface PolicyCallback {
    fun onResult(result: Boolean)
}
