// Stand-in for kotlinx.coroutines' MutableStateFlow(value) factory.
package state

object StateHolders {
    @JvmStatic
    fun create(initial: Any?): StateHolder = StateHolder(initial)
}
