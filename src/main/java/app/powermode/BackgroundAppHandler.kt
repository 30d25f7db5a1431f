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
    fun getBackupValue(name: String): Int = when (name) {
        "power_mode_last_secure_ui_night_mode_backup" -> darkModeBackup.getSecureInt("last_secure_ui_night_mode_power_mode")
        "power_mode_night_mode_backup" -> darkModeBackup.getSystemInt("backup_dark_mode")
        "power_mode_night_theme_backup" -> darkModeBackup.getSystemInt("backup_dark_theme")
        "power_mode_night_theme_scheduled_backup" -> darkModeBackup.getSystemInt("backup_dark_theme_scheduled")
        else -> -1
    }

    fun backupFor(name: String): Int = getBackupValue(name)
}
