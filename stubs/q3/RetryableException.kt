// Stand-in for compose-runtime's retry signal (as q3.RetryableException): thrown by a block to be retried,
// carrying the hash of the block that raised it.
package q3

class RetryableException(@JvmField val ownerHash: Int) : RuntimeException()
