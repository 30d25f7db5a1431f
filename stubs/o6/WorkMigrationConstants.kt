// Stand-in for AndroidX WorkManager's pruning threshold (as o6.WorkMigrationConstants): finished work older than one
// day past its retention is pruned.
package o6

object WorkMigrationConstants {
    const val PRUNE_DURATION_MILLIS: Long = 86400000L
}
