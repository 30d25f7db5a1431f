// Stand-in for kotlinx.coroutines' NULL symbol: the value a state flow holds for null.
package sentinel

object Sentinels {
    @JvmField
    val NULL_VALUE = Any()
}
