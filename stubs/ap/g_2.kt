// Stand-in for a block kotlinx.coroutines' HandlerContext posts (short name g_2, package ap): runs its action.
package ap

class g_2(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
