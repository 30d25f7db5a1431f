// Stand-in for the guiding light effect library's show callback (as lightcallback.ShowCallback): told once the
// show of [showType] on [effect] has finished.
package lightcallback

class ShowCallback(val kind: Int, val showType: Any?, val effect: Any?) {
    var finished = false
        private set

    fun onFinished() {
        finished = true
    }
}
