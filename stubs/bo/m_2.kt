// Stand-in name for Kotlin's LockBasedStorageManager as called under the short name m_2 of package bo: the same
// class as storage.LockedStorageManager (d makes a memoized function).
package bo

typealias m_2 = storage.LockedStorageManager
