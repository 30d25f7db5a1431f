// Stand-in for room's cached database wrapper holder (as l7.DialogEventHandler): keeps the last wrapper made
// for a database. It also stands for WorkManager's open-helper delegate under the same name: the database it serves,
// and the creation and check of WorkManager's tables.
package l7

import z5.SupportDatabase

class DialogEventHandler {
    @JvmField
    var ref: Any? = null

    /** The Room database this delegate serves. */
    @JvmField
    var database: Any? = null

    /** Room's RoomOpenHelper.ValidationResult: whether the schema is as expected, and what differs if not. */
    class ValidationResult(@JvmField val valid: Boolean, @JvmField val message: String?)

    companion object {
        private val TABLES = linkedMapOf(
            "Dependency" to "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))",
            "WorkSpec" to "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `last_enqueue_time` INTEGER NOT NULL DEFAULT -1, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `period_count` INTEGER NOT NULL DEFAULT 0, `generation` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))",
            "WorkTag" to "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))",
            "SystemIdInfo" to "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `generation` INTEGER NOT NULL DEFAULT 0, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`, `generation`))",
            "WorkName" to "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`))",
            "WorkProgress" to "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`))",
            "Preference" to "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))"
        )

        /** Creates WorkManager's tables where they are missing. */
        @JvmStatic
        fun createAllTables(db: SupportDatabase) {
            for (sql in TABLES.values) {
                db.execSQL(sql)
            }
        }

        /** Valid when every WorkManager table exists. */
        @JvmStatic
        fun validateSchema(db: SupportDatabase): ValidationResult {
            for (table in TABLES.keys) {
                val found = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf<Any?>(table)).use {
                    it.moveToFirst()
                }
                if (!found) {
                    return ValidationResult(false, "$table: table missing")
                }
            }
            return ValidationResult(true, null)
        }
    }
}
