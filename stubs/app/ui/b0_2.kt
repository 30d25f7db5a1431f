// Stand-in for Compose UI's accessibility delegate of the compose view (short name b0_2): a is the view, S marks a
// semantics check in progress, d checks for semantics changes. The stand-in view holds no semantics nodes, so a
// check finds no change to report.
package app.ui

class b0_2(@JvmField val a: platform.ComposeHostView) {
    @JvmField
    var S: Boolean = false

    fun d() {
    }
}
