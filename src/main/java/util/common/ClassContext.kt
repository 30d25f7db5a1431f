package util.common

/** Runs an update block against its owner, as CommonUtils.forEachSuspend hands it one. */
fun interface ClassContext {
    fun update(block: () -> Unit)
}
