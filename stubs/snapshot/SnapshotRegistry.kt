// Stand-in for Compose runtime's global snapshot registry (as snapshot.SnapshotRegistry): the
// registered apply and global write observers, replaced as whole lists under the shared lock,
// and the advance of the global snapshot. Nothing here writes state objects, so an advance
// applies no changes and tells no observer.
package snapshot

import functions.WriteObserver
import observer.ApplyObserver

object SnapshotRegistry {
    @JvmField
    val lock: Any = GlobalSnapshots.lock

    @JvmField
    var applyObservers: List<ApplyObserver> = emptyList()

    @JvmField
    var globalWriteObservers: List<WriteObserver> = emptyList()

    private var snapshotId = 0

    /** Closes the global snapshot and opens the next one. */
    @JvmStatic
    fun advanceGlobalSnapshot() {
        synchronized(lock) {
            snapshotId++
        }
    }
}
