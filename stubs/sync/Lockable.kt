// Stand-in for kotlin-reflect's storage manager lock (as sync.Lockable): taken and released
// around each computation of a lazily stored value.
package sync

interface Lockable {
    fun lock()

    fun unlock()
}
