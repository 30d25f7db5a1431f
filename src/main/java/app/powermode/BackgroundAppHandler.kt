package app.powermode

import android.content.Context
import app.powermode3.DarkModeSetting
import settings.DarkModeBackup

/**
 * Power-mode option that turns on dark mode. While it is applied the user's own night-mode
 * settings are kept in backups, read here under the names the backup file uses.
 */
class BackgroundAppHandler(context: Context) : PowerModeConfigToggle(context, DarkModeSetting(context)) {

    val darkModeBackup = DarkModeBackup(context)

    /** The kept value for a backup name, -1 when none is kept or the name is unknown. */
    fun getBackupValue(name: String): Int = (config as DarkModeSetting).getBackupValue(name)

    fun backupFor(name: String): Int = getBackupValue(name)
}
