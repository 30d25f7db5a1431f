package lambdas

import anomaly.AnomalyDataManager

/** A shared provider made on first use, chosen by [kind]: 6 the anomaly data manager. */
class ProviderLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> AnomalyDataManager.getInstance()
        else -> throw IllegalArgumentException("ProviderLambda kind $kind")
    }
}
