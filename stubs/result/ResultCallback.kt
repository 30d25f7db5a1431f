// Stand-in for a one-value result callback (a consent answer, ...).
package result

interface ResultCallback {
    fun onResult(result: Any?)
}
