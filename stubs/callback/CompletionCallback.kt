// Stand-in for a background-scan completion listener of the device-security service (as callback.CompletionCallback).
package callback

interface CompletionCallback {
    fun onCompleted()
}
