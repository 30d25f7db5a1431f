// Stand-in for the diagnostics-reporting SDK's request task: run prepares the request, onFinish completes it and
// gives its result code.
package task

interface AsyncTaskClient : Runnable {
    override fun run()

    fun onFinish(): Int
}
