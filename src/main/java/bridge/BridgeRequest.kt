package bridge

/**
 * A policy request's transaction: its id and the version of the policy data the client holds.
 */
class BridgeRequest(
    @JvmField val transactionId: String,
    @JvmField val version: String
)
