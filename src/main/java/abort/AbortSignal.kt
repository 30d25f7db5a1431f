package abort

import kotlin.coroutines.cancellation.CancellationException

/**
 * Ends a block early; [code] names the block it is meant for (its hash code), see
 * CommonUtils.runCoroutineCatching.
 */
class AbortSignal(val code: Int) : CancellationException("Block aborted")
