// Stand-in for AndroidX WorkManager's CleanupCallback (as o6.WorkMigration): the database callback that prunes old
// finished work, with the clock it reads.
package o6

class WorkMigration(val clock: Any?)
