package app.dc.iafd

import android.content.SharedPreferences

/** Whether the app-error data still has to move from the old tables: until "do_migration" was written. */
class MigrationChecker {
    var preferences: SharedPreferences? = null

    fun needsMigration(): Boolean = preferences?.getBoolean("do_migration", false) != true
}
