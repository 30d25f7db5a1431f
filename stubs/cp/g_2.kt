// Stand-in for a block kotlinx.coroutines' HandlerContext posts (short name g_2, package cp, another version): runs
// its action.
package cp

class g_2(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
