/*
 * Creates, upgrades and downgrades one SQLite database of settings, app lists, anomaly data and
 * history tables, and seeds default rows from array resources, a content provider and shared
 * preferences. The companion keeps a single helper built under a class lock, and the constructor
 * opens the writable database at once, so SQLiteOpenHelper runs onCreate, onUpgrade or onDowngrade
 * during construction. Those callbacks store their db in the database field before init assigns
 * it. The static companion helpers take the database as a parameter so that both onCreate and
 * onUpgrade can call them. The instance helpers also use appContext for resources, system
 * settings, broadcasts and service starts.
 */
package app.elrifen

import app.ui.IndexedMapper

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.PowerManager
import android.provider.Settings
import android.util.ArraySet
import android.util.Log

import anomaly.AnomalyReasons
import app.battery.usage.BatteryRestrictDao
import app.battery.usage.HashUtils
import app.compat.DcFeatureConfig
import app.compat.GlobalCompat
import app.provider.contract.ValvaRenColumns
import app.provider.contract.ExtremeBatterySaverDataColumns
import app.ebs.PowerSavingUris
import app.ebs.util.EbsUtils
import app.battery5.BaseMetrics
import app.battery5.Metrics
import reboot.history.RebootHistorySharedPref
import app.analytics.ValueUtils
import app.powermode3.PowerModeHandler
import app.powermode2.PowerModeUtils
import app.powermode2.PowerModeInitializer
import app.reboot2.BatteryStatsRebootItem
import app.reboot2.ConfigFileRebootItem
import app.reboot2.MobileDataRebootItem
import app.reboot2.RebootItem
import app.reboot2.RebootNotiSound
import app.scheduler.SettingsScheduler
import app.util.AppManagerUtils
import app.util.RebootUtils
import app.util.TaggedContextWrapper

import com.samsung.android.lool.R
import com.samsung.android.sdhms.SemAppRestrictionManager
import com.samsung.android.sm.battery.service.RoleConflictDeepSleepService
import com.samsung.android.sm.common.utils.AppRestrictUtil
import com.samsung.android.util.SemLog

import java.util.Arrays
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import com.samsung.android.compat.semSetUserDataRecoveryEnabled

/**
 * Opens "sm.db" at schema version 90005. onCreate builds every table it owns from scratch.
 * onUpgrade applies cumulative steps keyed on the old version. onDowngrade rebuilds through
 * onCreate. The version here must match the "to" value recorded by insertDbHistory in onCreate.
 */
class SmDatabaseHelper(context: Context) : SQLiteOpenHelper(context.applicationContext, "sm.db", null, 90005) {
    /**
     * Application context from the argument; all resource reads, settings writes, broadcasts and
     * service starts below go through it rather than the caller's context.
     */
    val appContext: Context = context.applicationContext
    /**
     * Set by whichever of onCreate, onUpgrade or onDowngrade runs first, then replaced by
     * writableDatabase at the end of init. It stays null when opening fails, so code reading it
     * outside the callbacks must check for null.
     */
    var database: SQLiteDatabase? = null

    /**
     * Runs only when getInstance has no cached object. Any Throwable from
     * semSetUserDataRecoveryEnabled, including an Error, is logged and ignored, so opening the
     * database still proceeds.
     */
    init {
        try {
            this.semSetUserDataRecoveryEnabled(true)
        } catch (e: Throwable) {
            Log.w("SmDatabaseHelper", "err", e)
        }
        // Opening here makes SQLiteOpenHelper run any needed create, upgrade or downgrade before
        // the constructor returns, so schema work is finished once construction ends. Any
        // exception is logged and leaves database null instead of failing construction.
        try {
            this.database = this.writableDatabase
        } catch (e: Exception) {
            Log.w("SmDatabaseHelper", "failed to get writable database e=$e")
            this.database = null
        }
    }

    companion object {
        /**
         * Volatile so that a value written inside the synchronized block is visible to threads
         * that read the field directly without taking the lock.
         */
        @Volatile
        @JvmField
        var instance: SmDatabaseHelper? = null

        /**
         * Builds the helper while holding the class lock, so two threads cannot both construct it
         * and open or upgrade the database twice. Only the first caller's context is used, and
         * later calls get the cached object whatever context they pass. Because construction opens
         * the database, the first call can block for a whole create or upgrade while other callers
         * wait on the lock.
         */
        @JvmStatic
        fun getInstance(context: Context): SmDatabaseHelper {
            return synchronized(SmDatabaseHelper::class.java) {
                instance ?: SmDatabaseHelper(context).also { instance = it }
            }
        }

        @JvmStatic
        fun createHistoryTable(db: SQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS History")
            // Any existing History rows are lost. The uid default is written into the DDL from
            // getMyUserId at the moment of the call, so if that returns 10, rows later inserted
            // without a uid get 10.
            db.execSQL("CREATE TABLE History (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT " + GlobalCompat.getMyUserId() + ", versionCode INTEGER DEFAULT 0, notificationTime LONG DEFAULT 0, size LONG DEFAULT -1, extras TEXT NOT NULL DEFAULT '0', notifiedCount INTEGER DEFAULT 0, badgeCount INTEGER DEFAULT 0, packageType INTEGER DEFAULT 0);")
        }

        @JvmStatic
        fun createHistorySummaryTable(db: SQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS HistorySummary")
            // Same drop-and-recreate and uid default as History, with issueCount in place of size,
            // notifiedCount and packageType.
            db.execSQL("CREATE TABLE HistorySummary (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT " + GlobalCompat.getMyUserId() + ", versionCode INTEGER DEFAULT 0, notificationTime LONG DEFAULT 0, issueCount INTEGER DEFAULT 0, badgeCount INTEGER DEFAULT 0, extras TEXT NOT NULL DEFAULT '0');")
        }

        /**
         * Inserts without looking for an existing row, so two calls for the same package and uid
         * give two rows; addEbsNotSuspendAppIfNotExists is the checked form. The insert result, a
         * row id or -1 on failure, is only logged.
         */
        @JvmStatic
        fun addNotSuspendApp(db: SQLiteDatabase, packageName: String, userId: Int) {
            val values = ContentValues()
            values.put("package_name", packageName)
            values.put("uid", userId)
            values.put("pre_ebs_app_type", ExtremeBatterySaverDataColumns.TABLE_VERSION)
            SemLog.v("SmDatabaseHelper", "addNotSuspendApp $packageName. insert result ${db.insert("ExtremeBatterySaverData", null, values)}")
        }

        /**
         * Adds at most one row per package and uid, and only corrects the type of a row that is
         * already there. Example: a row left with type 0 by migrateEmergencyData is updated to
         * TABLE_VERSION, a row already at TABLE_VERSION is left alone, and no matching row leads
         * to the insert at the end.
         */
        @JvmStatic
        fun addEbsNotSuspendAppIfNotExists(db: SQLiteDatabase, packageName: String, userId: Int) {
            val selection = "package_name=? AND uid=?"
            val selectionArgs = arrayOf(packageName, userId.toString())
            val cursor = db.query("ExtremeBatterySaverData", arrayOf("package_name", "pre_ebs_app_type"), selection, selectionArgs, null, null, null)
            // A null cursor falls through to the insert below, the same as an empty result.
            if (cursor != null) {
                cursor.use {
                    if (cursor.getCount() > 0) {
                        // Stays -1 when the first row cannot be read or the column is absent, and
                        // that -1 then goes through the comparison below.
                        var ebsAppType = -1
                        val hasData = cursor.moveToFirst()
                        val ebsAppTypeColumn = if (hasData) cursor.getColumnIndex("pre_ebs_app_type") else -1
                        if (hasData && ebsAppTypeColumn >= 0) {
                            ebsAppType = cursor.getInt(ebsAppTypeColumn)
                        }
                        if (ebsAppType == ExtremeBatterySaverDataColumns.TABLE_VERSION) {
                            SemLog.v("SmDatabaseHelper", "addEbsNotSuspendAppIfNotExists: app already exists with correct type " + packageName + " uid=" + userId + ", skip update")
                        } else {
                            SemLog.v("SmDatabaseHelper", "addEbsNotSuspendAppIfNotExists: app already exists " + packageName + " uid=" + userId + ", update type")
                            val values = ContentValues()
                            values.put("pre_ebs_app_type", ExtremeBatterySaverDataColumns.TABLE_VERSION)
                            // The update uses the same selection, so it changes every row with
                            // this package and uid, not only the first one read.
                            db.update("ExtremeBatterySaverData", values, selection, selectionArgs)
                        }
                        // Returning inside use still closes the cursor and skips the insert below.
                        return
                    }
                }
            }
            val values = ContentValues()
            values.put("package_name", packageName)
            values.put("uid", userId)
            values.put("pre_ebs_app_type", ExtremeBatterySaverDataColumns.TABLE_VERSION)
            val resultId = db.insert("ExtremeBatterySaverData", null, values)
            SemLog.v("SmDatabaseHelper", "addEbsNotSuspendAppIfNotExists " + packageName + " uid=" + userId + ". insert result " + resultId)
        }

        /**
         * Unconditional insert like addNotSuspendApp. onCreate declares ValvaRen.uid as TEXT, so
         * SQLite's column affinity stores the integer userId as text there.
         */
        @JvmStatic
        fun addExceptedApp(db: SQLiteDatabase, packageName: String, userId: Int) {
            val values = ContentValues()
            values.put("package_name", packageName)
            values.put("uid", userId)
            // pre_excepted = TABLE_VERSION marks this row as a default, which clearValvaRen
            // deletes and re-adds. Rows with another value survive it.
            values.put("pre_excepted", ValvaRenColumns.TABLE_VERSION)
            SemLog.v("SmDatabaseHelper", "Adding $packageName. insert result ${db.insert("ValvaRen", null, values)}")
        }

        /**
         * Insert-or-update for one settings key. It inserts when no row has the key, and it
         * overwrites every row with that key only when forceUpdate is true. Example: with x stored
         * as 0, a call with value 1 and forceUpdate false keeps 0, and with forceUpdate true it
         * stores 1. Any exception, such as a missing settings table, is logged and not rethrown,
         * so callers carry on.
         */
        @JvmStatic
        fun insertOrUpdateNotiSettingValue(db: SQLiteDatabase, forceUpdate: Boolean, key: String, value: String) {
            try {
                val cursor = db.rawQuery(" SELECT key,value FROM settings WHERE key IN (?);", arrayOf(key))
                cursor.use {
                    if (cursor != null && cursor.getCount() == 0) {
                        db.execSQL(" INSERT INTO settings (key,value) VALUES (?,?);", arrayOf(key, value))
                        SemLog.i("SmDatabaseHelper", "insert setting value : $key, $value")
                    } else if (forceUpdate) {
                        db.execSQL(" UPDATE settings SET value =? WHERE key=? ;", arrayOf(value, key))
                        SemLog.i("SmDatabaseHelper", "update setting value : $key, $value")
                    }
                }
            } catch (e: Exception) {
                SemLog.w("SmDatabaseHelper", "insertOrUpdateNotiSettingValue $key", e)
            }
        }

        /**
         * Derives appsleep_in_other_country from spcm_switch: it is 1 only when the first
         * spcm_switch row holds "3", otherwise 0. Example: spcm_switch 3 gives 1, spcm_switch 1
         * gives 0, and a missing row or a failed read also gives 0. disabler_switch is first set
         * to 1 under the same forceUpdate rule.
         */
        @JvmStatic
        fun insertOrUpdatePolicyInChinaValue(db: SQLiteDatabase, forceUpdate: Boolean) {
            var resultValue = "1"
            this.insertOrUpdateNotiSettingValue(db, forceUpdate, "disabler_switch", "1")
            // Stays "0" unless the spcm_switch row could be read
            var policyValue = "0"
            try {
                val cursor = db.rawQuery(" SELECT key,value FROM settings WHERE key IN (?);", arrayOf("spcm_switch"))
                cursor.use {
                    if (cursor != null && cursor.getCount() > 0) {
                        // A row that cannot be read is treated the same as a value other than "3".
                        if (!cursor.moveToFirst() || "3" != cursor.getString(cursor.getColumnIndex("value"))) {
                            resultValue = "0"
                        }
                        policyValue = resultValue
                        SemLog.i("SmDatabaseHelper", "insert policy in china value : $resultValue")
                    } else {
                        // With no spcm_switch row, forceUpdate only changes what is logged;
                        // policyValue stays "0" either way.
                        if (forceUpdate) {
                            SemLog.i("SmDatabaseHelper", "insert policy in china value : 0")
                        }
                    }
                }
            } catch (e: Exception) {
                SemLog.w("SmDatabaseHelper", "insertOrUpdatePolicyInChinaValue", e)
            }
            // Runs even when the read above failed. forceUpdate decides whether an existing row is
            // overwritten or kept.
            this.insertOrUpdateNotiSettingValue(db, forceUpdate, "appsleep_in_other_country", policyValue)
        }

        /**
         * Same insert-or-update rule as insertOrUpdateNotiSettingValue, with the value fixed at 1
         * for spcm_switch. onCreate calls it before insertOrUpdatePolicyInChinaValue, so that
         * method then finds a spcm_switch row, and when the row is 1 it stores
         * appsleep_in_other_country as 0.
         */
        @JvmStatic
        fun insertOrUpdateSpcmSwitchValue(db: SQLiteDatabase, forceUpdate: Boolean) {
            try {
                val cursor = db.rawQuery(" SELECT key,value FROM settings WHERE key IN (?);", arrayOf("spcm_switch"))
                cursor.use {
                    if (cursor != null && cursor.getCount() == 0) {
                        db.execSQL(" INSERT INTO settings (key,value) VALUES (?,?);", arrayOf("spcm_switch", "1"))
                        SemLog.i("SmDatabaseHelper", "insert spcm default switch value : 1")
                    } else if (forceUpdate) {
                        db.execSQL(" UPDATE settings SET value =? WHERE key=? ;", arrayOf("1", "spcm_switch"))
                        SemLog.i("SmDatabaseHelper", "update spcm default switch value : 1")
                    }
                }
            } catch (e: Exception) {
                SemLog.w("SmDatabaseHelper", "insertOrUpdateSPCMSwitchSettingValue", e)
            }
        }

        /**
         * Adds one row per package with the given type; createDefaultAllowedListTable passes 0 for
         * not_auto_sleepings and 1 for the china policy list. The set holds each name once, so one
         * call adds no duplicate rows. The ContentValues is cleared on each pass, and a failed
         * insert (-1) is only logged.
         */
        @JvmStatic
        fun insertDefaultAllowedList(db: SQLiteDatabase, packages: ArraySet<String>, type: Int) {
            val values = ContentValues()
            for (pkg in packages) {
                values.clear()
                values.put("package_name", pkg)
                values.put("type", type)
                SemLog.v("SmDatabaseHelper", "Adding $pkg" + "type : $type" + ". insert result " + db.insert("DefaultAllowedList", null, values))
            }
        }

        /**
         * Always leaves ConfigCompTracing at 0, inserting it or overwriting it. Unlike the other
         * settings helpers it has no try/catch, so a database error here reaches onCreate or
         * onUpgrade.
         */
        @JvmStatic
        fun updateMarsComponentTracking(db: SQLiteDatabase) {
            val cursor = db.rawQuery(" SELECT key,value FROM settings WHERE key IN (?);", arrayOf("ConfigCompTracing"))
            cursor.use {
                if (cursor != null) {
                    if (cursor.getCount() == 0) {
                        db.execSQL(" INSERT INTO settings (key,value) VALUES (?,?);", arrayOf("ConfigCompTracing", "0"))
                        SemLog.i("SmDatabaseHelper", "insert mars component tracker setting : 0")
                    } else {
                        db.execSQL(" UPDATE settings SET value =? WHERE key=? ;", arrayOf("0", "ConfigCompTracing"))
                        SemLog.i("SmDatabaseHelper", "update mars component tracker setting : 0")
                    }
                }
            }
        }

        /**
         * When a spcm_switch row holds 0, spcm_locking_time is set to 9999999 first, and
         * spcm_switch is then set to 1 in every case. The check must run before the switch update,
         * because the update removes the 0 it looks for. Neither UPDATE adds a row when its key is
         * missing, and errors are only logged.
         */
        @JvmStatic
        fun migrateSpcmSetting(db: SQLiteDatabase) {
            try {
                val selection = "key=? AND value=?"
                val selectionArgs = arrayOf("spcm_switch", "0")
                val cursor = db.query("settings", arrayOf("key", "value"), selection, selectionArgs, null, null, null)
                cursor.use {
                    if (cursor != null && cursor.getCount() > 0) {
                        db.execSQL(" UPDATE settings SET value =? WHERE key=? ;", arrayOf("9999999", "spcm_locking_time"))
                    }
                    db.execSQL(" UPDATE settings SET value =? WHERE key=? ;", arrayOf("1", "spcm_switch"))
                    SemLog.i("SmDatabaseHelper", "spcm setting updated")
                }
            } catch (e: Exception) {
                SemLog.e("SmDatabaseHelper", "Spcm setting value migration error", e)
            }
        }

        /**
         * Writes a system setting, not the database. Any exception from putInt is logged and
         * ignored, so onCreate and the 6420 step continue past it.
         */
        @JvmStatic
        fun clearBatteryBadge(context: Context) {
            try {
                Settings.System.putInt(context.getContentResolver(), "badge_for_dm_battery", 0)
                Log.i("SmDatabaseHelper", "set KEY_BATTERY_BADGE : 0")
            } catch (e: Exception) {
                SemLog.i("SmDatabaseHelper", "Failed to set KEY_BATTERY_BADGE", e)
            }
        }

        @JvmStatic
        fun createAppIssueHistoryTable(db: SQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS AppIssueHistory")
            // Drops any existing rows. The uid default is captured from getMyUserId at creation,
            // the same as for History.
            db.execSQL("CREATE TABLE AppIssueHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT " + GlobalCompat.getMyUserId() + ", detect_time LONG DEFAULT 0, anomaly_type INTEGER DEFAULT 0, action_type TEXT NOT NULL, auto_restriction INTEGER DEFAULT 0, reddot_enabled INTEGER DEFAULT 0);")
        }

        /** The tables of the provider's app-error, crash and crash-touch routes. */
        @JvmStatic
        fun createErrorTables(db: SQLiteDatabase) {
            // IF NOT EXISTS keeps existing tables and rows, so a rebuild through onDowngrade
            // leaves these tables with their old schema and data, unlike the tables onCreate
            // drops.
            for (table in arrayOf("IAFD_TB", "ThirdAppError")) {
                db.execSQL("CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, uid INTEGER, version_code INTEGER, version_name TEXT, type INTEGER, detect_time INTEGER, clean_data_count INTEGER DEFAULT 0, error_count INTEGER DEFAULT 0);")
            }
            // crash_time defaults to the current Unix time in milliseconds, computed by SQLite as
            // seconds since the epoch times 1000.
            db.execSQL("CREATE TABLE IF NOT EXISTS Crash (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, crash_uid INTEGER DEFAULT 0, crash_type INTEGER DEFAULT -1, crash_time LONG DEFAULT (strftime('%s', 'now') * 1000));")
            db.execSQL("CREATE TABLE IF NOT EXISTS Touch (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name_touched TEXT NOT NULL, uid INTEGER DEFAULT 0, user_touched_cnt INTEGER DEFAULT 0);")
        }

        /** The tables of the provider's auto run and app optimization routes. */
        @JvmStatic
        fun createAppOptTables(db: SQLiteDatabase) {
            for (table in arrayOf("AutoRun", "AppOpt")) {
                // Both tables get the same columns: autoRun defaults to 1, while isAppOptTarget
                // and isSMFreezed default to 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, autoRun INTEGER DEFAULT 1, isAppOptTarget INTEGER DEFAULT 0, isSMFreezed INTEGER DEFAULT 0, extras INTEGER, policy TEXT);")
            }
        }

        @JvmStatic
        fun addColumnIfMissing(db: SQLiteDatabase, tableName: String, columnName: String, columnDef: String) {
            val cursor = db.rawQuery("PRAGMA table_info($tableName)", null)
            var hasColumn = false
            cursor.use {
                while (cursor != null && cursor.moveToNext()) {
                    if (columnName == cursor.getString(1)) {
                        hasColumn = true
                        break
                    }
                }
            }
            if (!hasColumn) {
                db.execSQL("ALTER TABLE $tableName ADD $columnName$columnDef")
            }
        }
    }

    /**
     * Rebuilds through onCreate, so tables that onCreate drops lose their rows, while tables it
     * creates with IF NOT EXISTS, and tables it never touches, keep theirs. Example: going from
     * 90010 to 90005 leaves DB_HISTORY with a created row (-1 to 90005) followed by a downgrade
     * row (90010 to 90005), because onCreate recreates DB_HISTORY first.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SemLog.i("SmDatabaseHelper", "Downgrading from version $oldVersion to $newVersion")
        // This callback can run during construction, before init assigns database, so the field is
        // filled from db here.
        if (this.database == null) {
            this.database = db
        }
        if (oldVersion > newVersion) {
            this.onCreate(db)
            this.insertDbHistory(oldVersion, newVersion, db, "downgrade")
        }
        // Started on every downgrade call, after any rebuild.
        val updateIntent = Intent("com.samsung.android.sm.external.service.action.UPDATE_COMPONENT")
        HashUtils.startServiceWithPackage(this.appContext, updateIntent, updateIntent)
    }

    /**
     * The order of steps matters: settings must exist before the setting helpers run, ValvaRen
     * before insertExcludedRamApps, DB_HISTORY before insertDbHistory, and ExtremeBatterySaverData
     * before its defaults. Besides SQL, this also writes a system setting, sends broadcasts and
     * may start a service.
     */
    override fun onCreate(db: SQLiteDatabase) {
        SemLog.i("SmDatabaseHelper", "onCreate : sm")
        // Set before any step so that code reading database during construction uses this handle.
        this.database = db
        
        // Create Settings table
        db.execSQL("DROP TABLE IF EXISTS settings")
        db.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, value TEXT NOT NULL ); ")
        
        // Create High CPU Consuming Process table
        db.execSQL("DROP TABLE IF EXISTS high_cpu_consuming_process")
        db.execSQL("CREATE TABLE high_cpu_consuming_process (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, pid INTEGER, process_name TEXT NOT NULL, cpu_consumption DOUBLE, action_type TEXT NOT NULL, time LONG, notified_time LONG, read INTEGER DEFAULT 0 ); ")
        
        // Create Ultra Data Savings Package table
        db.execSQL("DROP TABLE IF EXISTS ultra_data_savings_package")
        db.execSQL("CREATE TABLE ultra_data_savings_package (_id INTEGER PRIMARY KEY AUTOINCREMENT, start_time LONG, end_time LONG, bg_data_consumed LONG NOT NULL DEFAULT 0 ); ")
        
        // Create Resource Archive table
        db.execSQL("DROP TABLE IF EXISTS res_archive")
        db.execSQL("CREATE TABLE res_archive (_id INTEGER PRIMARY KEY AUTOINCREMENT, res_id TEXT, contents TEXT, locale TEXT ); ")
        
        // Create Logging table
        db.execSQL("DROP TABLE IF EXISTS Logging")
        db.execSQL("CREATE TABLE Logging (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, value TEXT NOT NULL, timeStamp LONG NOT NULL DEFAULT -1 ); ")
        
        // Create History table
        createHistoryTable(db)
        
        // Create History Summary table
        createHistorySummaryTable(db)
        
        // Create Default Allowed List table
        createDefaultAllowedListTable(db, this.appContext)
        
        // Create Anomaly Table
        db.execSQL("DROP TABLE IF EXISTS AnomalyTable")
        db.execSQL("CREATE TABLE AnomalyTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER NOT NULL DEFAULT -1, type INTEGER DEFAULT -1, action INTEGER DEFAULT 0, time LONG DEFAULT 0, day INTEGER DEFAULT 1 ); ")
        
        // Create Excepted Apps table
        db.execSQL("DROP TABLE IF EXISTS ValvaRen")
        // uid is declared TEXT here; the 6428 upgrade step only adds an INTEGER uid where the
        // column is missing.
        db.execSQL("CREATE TABLE ValvaRen (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid TEXT NOT NULL, pre_excepted INTEGER DEFAULT 0);")
        
        // Create Malware Notified table
        db.execSQL("DROP TABLE IF EXISTS MalwareNotified")
        db.execSQL("CREATE TABLE MalwareNotified (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL);")
        SemLog.d("SmDatabaseHelper", "createMalwareNotifiedTable")
        
        // Create Abnormal Reset table
        db.execSQL("DROP TABLE IF EXISTS AbnormalReset")
        db.execSQL("CREATE TABLE AbnormalReset (_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp LONG NOT NULL DEFAULT -1, memory_leakable_history INTEGER DEFAULT -1);")
        SemLog.d("SmDatabaseHelper", "createAbnormalResetTable")
        
        // Create App Power Management Data table
        db.execSQL("DROP TABLE IF EXISTS AppPowerManagementData")
        db.execSQL("CREATE TABLE AppPowerManagementData (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, mode INTEGER DEFAULT 0, level INTEGER DEFAULT 0, reason TEXT DEFAULT 'default' );")
        
        // Create App Issue History table
        createAppIssueHistoryTable(db)
        
        // Create Auto Restart Data table
        db.execSQL("DROP TABLE IF EXISTS AutoRestartData")
        db.execSQL("CREATE TABLE AutoRestartData (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL,value TEXT NOT NULL);")
        SemLog.d("SmDatabaseHelper", "create AutoRestartDataTable")
        
        // Migrate Auto Restart Data
        migrateAutoRestartData(db)
        
        // Handle SPCM locking time
        val cursor = db.rawQuery(" SELECT key,value FROM settings WHERE key IN (?);", arrayOf("spcm_locking_time"))
        cursor.use {
            var insertValue = "72"
            if (DcFeatureConfig.isPropertyEnabled("chn.autorun.db")) {
                insertValue = "168"
            }
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    db.execSQL(" INSERT INTO settings (key,value) VALUES (?,?);", arrayOf("spcm_locking_time", insertValue))
                    SemLog.i("SmDatabaseHelper", "insert spcm_locking_time value : $insertValue")
                } else if (DcFeatureConfig.isPropertyEnabled("chn.autorun.db")) {
                    migrateSpcmSetting(db)
                }
            }
        }
        
        // Initialize SPCM switch and policy setting values
        insertOrUpdateSpcmSwitchValue(db, false)
        insertOrUpdatePolicyInChinaValue(db, false)
        
        clearBatteryBadge(this.appContext)
        
        // Insert excluded RAM apps
        insertExcludedRamApps(db)
        
        // Send clear intent
        SemLog.i("SmDatabaseHelper", "Send clear intent to SDHMS")
        // The broadcast is limited by setPackage to one receiver package and carries
        // fas_verification_type set to clear. sendBroadcast returns without waiting for receivers.
        val clearIntent = Intent("com.sec.android.sdhms.action.FAS_VERIFICATION")
        clearIntent.setPackage("com.sec.android.sdhms")
        clearIntent.putExtra("fas_verification_type", "clear")
        this.appContext.sendBroadcast(clearIntent)
        
        // Seeds ConfigCompTracing as 0 in the new settings table.
        updateMarsComponentTracking(db)
        
        //DB_HISTORY
        db.execSQL("DROP TABLE IF EXISTS DB_HISTORY")
        // DB_HISTORY is dropped on every onCreate, so upgrade and downgrade rows from before a
        // rebuild are lost and the created row below starts the new history.
        db.execSQL("CREATE TABLE DB_HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, db_from INTEGER NOT NULL DEFAULT -1, db_to INTEGER NOT NULL DEFAULT -1, reason TEXT NOT NULL, app_ver INTEGER NOT NULL DEFAULT -1, timeStamp LONG NOT NULL DEFAULT -1 ); ")
        // -1 marks "no previous version". 90005 must equal the version passed to the constructor.
        insertDbHistory(-1, 90005, db, "created")
        
        // The table is created, then filled with the defaults and then the migrated provider rows,
        // so defaults carry TABLE_VERSION and migrated rows carry type 0.
        db.execSQL("DROP TABLE IF EXISTS ExtremeBatterySaverData")
        db.execSQL("CREATE TABLE ExtremeBatterySaverData (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, pre_ebs_app_type INTEGER DEFAULT 0 );")
        SemLog.d("SmDatabaseHelper", "create createExtremeBatterySaverTable")
        insertExtremeBatterySaverDefaults(db)
        migrateEmergencyData(db)
        
        //INSERT ANOMALY HISTORY TABLE
        db.execSQL("DROP TABLE IF EXISTS AnomalyDetectionHistoryData")
        db.execSQL("CREATE TABLE AnomalyDetectionHistoryData (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, type INTEGER DEFAULT 0, action INTEGER DEFAULT 0, notified INTEGER DEFAULT 0, detected_time LONG DEFAULT 0 );")
        SemLog.d("SmDatabaseHelper", "create createAnomalyNotificationHistoryTable")
        
        //INSERT ANOMALY USER HANDLED ANOMALY TABLE
        db.execSQL("DROP TABLE IF EXISTS AnomalyUserHandled")
        db.execSQL("CREATE TABLE AnomalyUserHandled (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, unique_id INTEGER NOT NULL, timestamp INTEGER NOT NULL );")
        SemLog.d("SmDatabaseHelper", "create createAnomalyUserHandledTable")
        // Neither call drops anything, unlike the table steps above.
        createErrorTables(db)
        createAppOptTables(db)
        
        // RESET_SERVICE is started only here, when the user.owner property is enabled; onUpgrade
        // never starts it.
        if (DcFeatureConfig.isPropertyEnabled("user.owner")) {
            val resetIntent = Intent("com.samsung.android.sm.external.service.action.RESET_SERVICE")
            HashUtils.startServiceWithPackage(this.appContext, resetIntent, resetIntent)
        }
    }

    /**
     * Most steps run when oldVersion is at or below their threshold, in ascending order; the
     * exceptions are the 400–402 range and the exact 6500 check. Example: from 6600, the rename at
     * 6600 and every later step run in order, and all earlier ones are skipped. A step that drops
     * and recreates a table loses that table's rows.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        ValueUtils.logInfo(oldVersion, newVersion, "Upgrading from version ", " to ", "SmDatabaseHelper")
        // The 6505 step reads database with !!, and during construction init has not yet assigned
        // it, so the field is filled from db here.
        if (this.database == null) {
            this.database = db
        }
        
        // Drops three tables and rebuilds through onCreate, then returns. No upgrade row is
        // written to DB_HISTORY (onCreate writes a created row instead), and UPDATE_COMPONENT is
        // not started. Tables that onCreate never creates are left in place.
        if (oldVersion <= 399) {
            Log.i("SmDatabaseHelper", "Upgrading from version $oldVersion to $newVersion" + ", data will be lost!")
            db.execSQL("DROP TABLE IF EXISTS res_archive;")
            db.execSQL("DROP TABLE IF EXISTS settings;")
            db.execSQL("DROP TABLE IF EXISTS ultra_data_savings_package;")
            this.onCreate(db)
            return
        } else {
            // Only 400 through 402 force spcm_switch to 1; other versions keep their stored value.
            if (oldVersion >= 400 && oldVersion <= 402) {
                insertOrUpdateSpcmSwitchValue(db, true)
            }
            // Not forced, so an existing appsleep_in_other_country stays. Example: from 405 this
            // runs, and then the 5006 step runs the same method forced.
            if (oldVersion <= 407) {
                insertOrUpdatePolicyInChinaValue(db, false)
            }
            // Logging loses its rows here; rebuilding it also lets the 6499 and 6500 steps insert
            // into it.
            if (oldVersion <= 4999) {
                db.execSQL("DROP TABLE IF EXISTS Logging")
                db.execSQL("CREATE TABLE Logging (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, value TEXT NOT NULL, timeStamp LONG NOT NULL DEFAULT -1 ); ")
            }
            // Recreates the process table and rewrites appsleep_in_other_country and
            // disabler_switch with forceUpdate true.
            if (oldVersion <= 5006) {
                db.execSQL("DROP TABLE IF EXISTS high_cpu_consuming_process")
                db.execSQL("CREATE TABLE high_cpu_consuming_process (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, pid INTEGER, process_name TEXT NOT NULL, cpu_consumption DOUBLE, action_type TEXT NOT NULL, time LONG, notified_time LONG, read INTEGER DEFAULT 0 ); ")
                insertOrUpdatePolicyInChinaValue(db, true)
            }
            if (oldVersion <= 5999) {
                // Both tables are dropped and rebuilt, losing earlier history rows.
                createHistoryTable(db)
                createHistorySummaryTable(db)
            }
            if (oldVersion <= 6420) {
                // Rebuilds AnomalyTable with its action column and resets the battery badge
                // setting.
                db.execSQL("DROP TABLE IF EXISTS AnomalyTable")
                db.execSQL("CREATE TABLE AnomalyTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER NOT NULL DEFAULT -1, type INTEGER DEFAULT -1, action INTEGER DEFAULT 0, time LONG DEFAULT 0, day INTEGER DEFAULT 1 ); ")
                clearBatteryBadge(this.appContext)
            }
            if (oldVersion <= 6423) {
                // Drops all ValvaRen rows, including defaults; the 6599 and later clearValvaRen
                // steps put the defaults back.
                db.execSQL("DROP TABLE IF EXISTS ValvaRen")
                db.execSQL("CREATE TABLE ValvaRen (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid TEXT NOT NULL, pre_excepted INTEGER DEFAULT 0);")
            }
            if (oldVersion <= 6428) {
                // For 6423 and below, ValvaRen was just recreated with a TEXT uid, so this finds
                // uid and adds nothing. Only tables that lack the column get an INTEGER uid whose
                // default is the current user id.
                addColumnIfMissing(db, "ValvaRen", "uid", " INTEGER DEFAULT " + GlobalCompat.getMyUserId() + " ;")
            }
            if (oldVersion <= 6430) {
                insertOrUpdatePolicyInChinaValue(db, false)
            }
            if (oldVersion <= 6499) {
                // On models without the support.ai.powersaving property, this step only logs.
                if (!DcFeatureConfig.isPropertyEnabled("support.ai.powersaving")) {
                    Log.w("SmDatabaseHelper", "This model does not support adaptive power saving, so we do nothing")
                } else {
                    val secureAps = Settings.Secure.getInt(this.appContext.getContentResolver(), "adaptive_power_saving_setting", -1)
                    val globalAps = Settings.Global.getInt(this.appContext.getContentResolver(), "adaptive_power_saving_setting", -1)
                    ValueUtils.logInfo(secureAps, globalAps, "secureApsSetting = ", " globalApsSetting = ", "SmDatabaseHelper")
                    // Copies only when the secure value exists and the global one does not; both
                    // are read with -1 as the missing default. Example: secure 2 and global -1
                    // writes 2 to global and adds a Logging row keyed
                    // checkAndMigrationAPSsettings, while a global value of 1 leaves both
                    // untouched.
                    if (secureAps != -1 && globalAps == -1) {
                        Log.i("SmDatabaseHelper", "This case is upgrade case from secure to global, so we restore secure value to global value")
                        Settings.Global.putInt(this.appContext.getContentResolver(), "adaptive_power_saving_setting", secureAps)
                        db.execSQL(" INSERT INTO Logging (key,value,timeStamp) VALUES (?,?,?);", arrayOf("checkAndMigrationAPSsettings", HashUtils.buildLabeledString(secureAps, globalAps, "secureApsSetting = ", " old globalApsSetting = ", " new globalApsSetting = ").append(Settings.Global.getInt(this.appContext.getContentResolver(), "adaptive_power_saving_setting", -1)).toString(), System.currentTimeMillis().toString()))
                    }
                }
            }
            // Runs only for exactly 6500, and clears battery_saver_constants only when it equals
            // the exact string shown.
            if (oldVersion == 6500) {
                val constants = Settings.Global.getString(this.appContext.getContentResolver(), "battery_saver_constants")
                Log.i("SmDatabaseHelper", "batterySaverConstants = $constants")
                if ("enable_night_mode=true" == constants) {
                    Settings.Global.putString(this.appContext.getContentResolver(), "battery_saver_constants", null)
                    db.execSQL(" INSERT INTO Logging (key,value,timeStamp) VALUES (?,?,?);", arrayOf("checkAndInitBatterySaverConstants", "Initialize battery_saver_constants, old battery_saver_constatns = $constants", System.currentTimeMillis().toString()))
                }
            }
            if (oldVersion <= 6503) {
                db.execSQL("DROP TABLE IF EXISTS MalwareNotified")
                db.execSQL("CREATE TABLE MalwareNotified (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL);")
                SemLog.d("SmDatabaseHelper", "createMalwareNotifiedTable")
            }
            if (oldVersion <= 6505) {
                this.database!!.execSQL("DROP TABLE IF EXISTS WeeklyBatteryInfo;")
            }
            if (oldVersion <= 6506) {
                db.execSQL("DROP TABLE IF EXISTS AbnormalReset")
                db.execSQL("CREATE TABLE AbnormalReset (_id INTEGER PRIMARY KEY AUTOINCREMENT, time_stamp LONG NOT NULL DEFAULT -1, memory_leakable_history INTEGER DEFAULT -1);")
                SemLog.d("SmDatabaseHelper", "createAbnormalResetTable")
            }
            if (oldVersion <= 6507) {
                // turnOff5GOnceIfNeeded is also called at 6800, 6854 and 61004, so an upgrade from
                // 6507 or below makes all four calls in order.
                PowerModeInitializer.turnOff5GOnceIfNeeded(this.appContext)
            }
            if (oldVersion <= 6508) {
                db.execSQL("DROP TABLE IF EXISTS AppPowerManagementData")
                db.execSQL("CREATE TABLE AppPowerManagementData (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, mode INTEGER DEFAULT 0, level INTEGER DEFAULT 0, reason TEXT DEFAULT 'default' );")
            }
            if (oldVersion <= 6599) {
                // Drops tables that are no longer used. pre_excepted is added before
                // insertExcludedRamApps, which writes that column.
                db.execSQL("DROP TABLE IF EXISTS excluded_app;")
                db.execSQL("DROP TABLE IF EXISTS AppFreezer;")
                db.execSQL("DROP TABLE IF EXISTS AppFreezerWhiteList;")
                db.execSQL("DROP TABLE IF EXISTS crash_info;")
                db.execSQL("DROP TABLE IF EXISTS crash_info_summary;")
                db.execSQL("DROP TABLE IF EXISTS notification_summary;")
                db.execSQL("DROP TABLE IF EXISTS power_consuming_package;")
                db.execSQL("DROP TABLE IF EXISTS power_consuming_package_history;")
                db.execSQL("DROP TABLE IF EXISTS BatteryLife;")
                db.execSQL("DROP TABLE IF EXISTS SamsungAnalysis;")
                addColumnIfMissing(db, "ValvaRen", "pre_excepted", " INTEGER DEFAULT 0;")
                insertExcludedRamApps(db)
                EbsConfig.refresh()
            }
            if (oldVersion <= 6600) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6600")
                try {
                    // Wrapped in try because SQLite fails the rename when DefaultWhiteList is
                    // missing or DefaultAllowedList already exists. Either way the 61002 step
                    // later rebuilds DefaultAllowedList from resources.
                    db.execSQL("ALTER TABLE DefaultWhiteList RENAME TO DefaultAllowedList;")
                    SemLog.i("SmDatabaseHelper", "Rename table success : DefaultWhiteList -> DefaultAllowedList")
                } catch (e: Exception) {
                    Log.e("SmDatabaseHelper", "ERROR on renameDbTable e=$e")
                }
            }
            if (oldVersion <= 6601) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6601")
                // Clears the rows but keeps both tables and their schema.
                db.execSQL("DELETE FROM History")
                db.execSQL("DELETE FROM HistorySummary")
            }
            if (oldVersion <= 6602) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6602")
                db.execSQL("DROP TABLE IF EXISTS AppErrorInfo;")
            }
            if (oldVersion <= 6603) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6603")
                // Rebuilds AppIssueHistory with reddot_enabled already present, dropping its rows.
                createAppIssueHistoryTable(db)
            }
            if (oldVersion <= 6607) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6606")
                // clearValvaRen runs again at 6799, 6855 and 7100. From 6607 it runs four
                // times, and each pass deletes and re-adds the same default rows.
                clearValvaRen(db)
            }
            if (oldVersion <= 6610) {
                db.execSQL("DROP TABLE IF EXISTS scpm_sys_warn;")
                db.execSQL("DROP TABLE IF EXISTS scpm_policy_version;")
            }
            if (oldVersion <= 6699) {
                // After the 6603 rebuild the column is already present, so only tables from 6604
                // through 6699 get it added here.
                addColumnIfMissing(db, "AppIssueHistory", "reddot_enabled", " INTEGER DEFAULT 0;")
            }
            if (oldVersion <= 6702) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6702")
                // Overwrites ConfigCompTracing with 0 whatever it held.
                updateMarsComponentTracking(db)
            }
            if (oldVersion <= 6710) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6710")
                // Must happen before insertDbHistory at the end of this method. For versions above
                // 6710, that call relies on DB_HISTORY already existing.
                db.execSQL("DROP TABLE IF EXISTS DB_HISTORY")
                db.execSQL("CREATE TABLE DB_HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, db_from INTEGER NOT NULL DEFAULT -1, db_to INTEGER NOT NULL DEFAULT -1, reason TEXT NOT NULL, app_ver INTEGER NOT NULL DEFAULT -1, timeStamp LONG NOT NULL DEFAULT -1 ); ")
            }
            if (oldVersion <= 6722) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6722")
                db.execSQL("DROP TABLE IF EXISTS ForcedAppStandby;")
            }
            if (oldVersion <= 6749) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6749")
                // Drops old AutoRestartData rows and refills them from the preferences, which
                // migrateAutoRestartData then removes.
                db.execSQL("DROP TABLE IF EXISTS AutoRestartData")
                db.execSQL("CREATE TABLE AutoRestartData (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL,value TEXT NOT NULL);")
                SemLog.d("SmDatabaseHelper", "create AutoRestartDataTable")
                migrateAutoRestartData(db)
            }
            if (oldVersion <= 6799) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6799")
                clearValvaRen(db)
            }
            if (oldVersion <= 6800) {
                PowerModeInitializer.turnOff5GOnceIfNeeded(this.appContext)
            }
            if (oldVersion <= 6852) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6852")
                // Writes null to restricted_device_performance and records a dump entry, only when
                // isCpuLimitDefaultOff returns true.
                if (PowerModeUtils.isCpuLimitDefaultOff()) {
                    Log.i("PowerModeInitUtils", "reset psm_cpu_limit handled!!! ")
                    Settings.Global.putString(this.appContext.getContentResolver(), "restricted_device_performance", null)
                    PowerModeHandler(this.appContext).insertDumpRecord("PowerModeInitUtils", "resetTurnOffCpuLimitSettings", System.currentTimeMillis())
                }
            }
            if (oldVersion <= 6854) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6854")
                PowerModeInitializer.turnOff5GOnceIfNeeded(this.appContext)
            }
            if (oldVersion <= 6855) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 6855")
                clearValvaRen(db)
            }
            if (oldVersion <= 7000) {
                // Starts the restore service through HashUtils with the same intent passed twice,
                // as at the other service steps.
                val restoreIntent = Intent("com.samsung.android.sm.ACTION_ANOMALY_RESTORE_SERVICE")
                HashUtils.startServiceWithPackage(this.appContext, restoreIntent, restoreIntent)
            }
            if (oldVersion <= 7100) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 7100")
                clearValvaRen(db)
            }
            if (oldVersion <= 61000) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 61000")
                val backupIntent = Intent("com.samsung.android.sm.external.service.action.ACTION_BACKUP_REBOOT_HISTORY")
                HashUtils.startServiceWithPackage(this.appContext, backupIntent, backupIntent)
            }
            if (oldVersion <= 61002) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 61001")
                // Rebuilds DefaultAllowedList from resources and reapplies restrictions. From 6600
                // or below, this replaces whatever the rename step carried over.
                createDefaultAllowedListTable(db, this.appContext)
            }
            if (oldVersion <= 61003) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 61003")
                val update5gPolicyIntent = Intent("com.samsung.android.sm.ACTION_UPDATE_PSM_5G_POLICY")
                // setPackage limits delivery to this app's own receivers.
                update5gPolicyIntent.setPackage(this.appContext.getPackageName())
                this.appContext.sendBroadcast(update5gPolicyIntent)
            }
            if (oldVersion <= 61004) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 61004")
                PowerModeInitializer.turnOff5GOnceIfNeeded(this.appContext)
            }
            if (oldVersion <= 69999) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 69999")
                val powerModeIntent = Intent("com.samsung.android.sm.ACTION_INIT_POWER_MODE_SERVICE_FOR_VOS")
                HashUtils.startServiceWithPackage(this.appContext, powerModeIntent, powerModeIntent)
            }
            if (oldVersion <= 85000) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 85000")
                // Follows the same order as onCreate: defaults, then migrated provider rows, then
                // initLastUserId.
                db.execSQL("DROP TABLE IF EXISTS ExtremeBatterySaverData")
                db.execSQL("CREATE TABLE ExtremeBatterySaverData (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, pre_ebs_app_type INTEGER DEFAULT 0 );")
                SemLog.d("SmDatabaseHelper", "create createExtremeBatterySaverTable")
                insertExtremeBatterySaverDefaults(db)
                migrateEmergencyData(db)
                PowerModeInitializer.initLastUserId(this.appContext)
            }
            if (oldVersion <= 85002) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 85002")
                // Rebuilds the table with its action column, dropping earlier detection rows.
                db.execSQL("DROP TABLE IF EXISTS AnomalyDetectionHistoryData")
                db.execSQL("CREATE TABLE AnomalyDetectionHistoryData (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, uid INTEGER DEFAULT 0, type INTEGER DEFAULT 0, action INTEGER DEFAULT 0, notified INTEGER DEFAULT 0, detected_time LONG DEFAULT 0 );")
                SemLog.d("SmDatabaseHelper", "create createAnomalyNotificationHistoryTable")
            }
            if (oldVersion <= 85300) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 85300")
                // A failure to start the service is logged, and the remaining steps still run.
                try {
                    val conflictIntent = Intent("com.samsung.android.sm.ACTION_ROLE_CONFLICT_DEEP_SLEEP_SERVICE")
                    conflictIntent.setClass(this.appContext, RoleConflictDeepSleepService::class.java)
                    this.appContext.startService(conflictIntent)
                } catch (e: Exception) {
                    Log.w("SmDatabaseHelper", "Failed to start RoleConflictDeepSleepService", e)
                }
            }
            if (oldVersion <= 90000) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 90000")
                // AnomalyTable already has action after the 6420 rebuild, and
                // AnomalyDetectionHistoryData after the 85002 rebuild, so columns are only added
                // to tables that lack them.
                addColumnIfMissing(db, "AnomalyTable", "action", " INTEGER DEFAULT 0;")
                addColumnIfMissing(db, "AnomalyDetectionHistoryData", "action", " INTEGER DEFAULT 0;")
            }
            if (oldVersion <= 90001) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 90001")
                // Drops all user-handled anomaly records.
                db.execSQL("DROP TABLE IF EXISTS AnomalyUserHandled")
                db.execSQL("CREATE TABLE AnomalyUserHandled (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, unique_id INTEGER NOT NULL, timestamp INTEGER NOT NULL );")
                SemLog.d("SmDatabaseHelper", "create createAnomalyUserHandledTable")
            }
            if (oldVersion <= 90002) {
                SemLog.i("SmDatabaseHelper", "oldVersion <= 90002")
                // Unlike insertExtremeBatterySaverDefaults this keeps existing rows. Right after
                // the 85000 rebuild every default already has TABLE_VERSION and is skipped, while
                // other rows matching a default package and uid get their type set to
                // TABLE_VERSION.
                val notSuspendApps = this.appContext.getResources().getStringArray(R.array.not_suspend_app)
                val currentUserId = GlobalCompat.getMyUserId()
                for (notSuspend in Arrays.stream(notSuspendApps).map(IndexedMapper(13)).toArray(StringArrayFactory(4))) {
                    // Stops at the first null or empty entry; entries after it are not processed.
                    if (notSuspend == null || notSuspend.isEmpty()) {
                        break
                    }
                    addEbsNotSuspendAppIfNotExists(db, notSuspend, 0)
                    if (currentUserId != 0) {
                        addEbsNotSuspendAppIfNotExists(db, notSuspend, currentUserId)
                    }
                }
                // Runs after the table changes so that handleEbsInit sees the corrected rows.
                EbsUtils.handleEbsInit(this.appContext, "from_db_update")
            }
            if (oldVersion <= 90003) {
                // IF NOT EXISTS, so these tables keep any existing data.
                createErrorTables(db)
            }
            if (oldVersion <= 90004) {
                createAppOptTables(db)
            }
            // Reached on every path except 399 and below. Example: from 6600 to 90005 the row
            // holds 6600, 90005 and upgrade.
            this.insertDbHistory(oldVersion, newVersion, db, "upgrade")
        }
        
        // Runs after all upgrade steps.
        val updateIntent = Intent("com.samsung.android.sm.external.service.action.UPDATE_COMPONENT")
        HashUtils.startServiceWithPackage(this.appContext, updateIntent, updateIntent)
    }

    /**
     * Before rebuilding the table, this reapplies restrictions. Of the type-1 apps whose reason
     * equals REASONS[1], those also named in not_auto_sleepings are checked for user 0, and
     * restrict is called only when the current state is 1. DefaultAllowedList is then dropped and
     * refilled from two arrays, so any rows added at runtime are lost, and an update broadcast is
     * sent.
     */
    fun createDefaultAllowedListTable(db: SQLiteDatabase, context: Context) {
        var stringArray = context.getResources().getStringArray(R.array.not_auto_sleepings)
        val allowedApps = ArraySet<String>()
        val stringStream = Arrays.stream(stringArray).map(IndexedMapper(13))
        // ArraySet drops duplicate names from the resource array.
        Collections.addAll(allowedApps, *stringStream.toArray(StringArrayFactory(2)))

        val marsData = ArrayList<Metrics>()
        val dao = BatteryRestrictDao(context)
        // Loads data only when the cache is empty, so an already filled cache is reused.
        if (BatteryRestrictDao.cache.isEmpty()) {
            dao.loadFasData()
        }

        val autoDisabledApps = BatteryRestrictDao.getAppsByType(1) as List<BaseMetrics>
        if (!autoDisabledApps.isEmpty()) {
            for (data: BaseMetrics in autoDisabledApps) {
                if (AnomalyReasons.REASONS[1] == data.reason) {
                    marsData.add(data as Metrics)
                    SemLog.d("SmDatabaseHelper", "FAS On && Mars AUTO data:" + data.name)
                }
            }
        }

        val appRestrictUtil = AppRestrictUtil(TaggedContextWrapper.forObject(this.appContext, this))
        // Compares every allowed name with every collected metric, so the work grows with the
        // product of the two list sizes.
        for (allowedApp in allowedApps) {
            for (metrics in marsData) {
                if (allowedApp == metrics.name) {
                    val restrictionInfo = (appRestrictUtil as SemAppRestrictionManager).getRestrictionInfo(0, metrics.name, metrics.priority)
                    // Restricts only when the current state is 1; a null info or any other state
                    // is logged as an error and skipped.
                    if (restrictionInfo != null && restrictionInfo.state == 1) {
                        appRestrictUtil.restrict(0, 0, true, metrics.name, metrics.priority)
                    } else {
                        Log.e("SmDatabaseHelper", "RestrictionInfo is null or !RESTRICTION_STATE_ON : " + metrics.priority + "  " + metrics.name)
                    }
                }
            }
        }

        // Dropped only after the restriction pass, so that pass never depends on this table.
        db.execSQL("DROP TABLE IF EXISTS DefaultAllowedList")
        db.execSQL("CREATE TABLE DefaultAllowedList (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, type INTEGER DEFAULT 0);")

        stringArray = context.getResources().getStringArray(R.array.not_auto_sleepings_china_policy)
        val chinaPolicyApps = ArraySet<String>()
        val chinaStringStream = Arrays.stream(stringArray).map(IndexedMapper(13))
        Collections.addAll(chinaPolicyApps, *chinaStringStream.toArray(StringArrayFactory(3)))

        // Type 0 holds not_auto_sleepings and type 1 holds the china policy list.
        insertDefaultAllowedList(db, allowedApps, 0)
        insertDefaultAllowedList(db, chinaPolicyApps, 1)

        // No package is set, so any registered receiver of MARS_REQUEST_PKG_INFO can get it.
        val updateIntent = Intent("MARS_REQUEST_PKG_INFO")
        updateIntent.putExtra("MARS_EXTRA", "update")
        context.sendBroadcast(updateIntent)
    }

    /**
     * Removes the rows marked as defaults and inserts the current exclude_from_ram list again, so
     * a package removed from that array loses its default row on the next pass.
     */
    fun clearValvaRen(db: SQLiteDatabase) {
        db.execSQL("DELETE FROM ValvaRen WHERE pre_excepted=?", arrayOf(ValvaRenColumns.TABLE_VERSION.toString()))
        insertExcludedRamApps(db)
    }

    /**
     * Copies auto reset preferences into AutoRestartData as one text row per key, then lets four
     * reboot items migrate their own data and removes the old keys. Unset keys use the defaults
     * passed in, e.g. hour 3, minute 0, random hour and minute -1 and battery level 100. Values
     * are stored with toString, so true becomes "true" and 3 becomes "3". Both callers create
     * AutoRestartData just before calling this.
     */
    fun migrateAutoRestartData(db: SQLiteDatabase) {
        val oldValueMap = ConcurrentHashMap<String, Any?>()
        val oldPrefs = SettingsScheduler(this.appContext, 9)
        val prefs = oldPrefs.state as SharedPreferences
        oldValueMap["key_auto_reset_enabled"] = RebootUtils.isSilentAutoResetEnabled(this.appContext)
        
        var isTimeSet = false
        // Each getBoolean or getString is guarded, so a stored value of another type logs a
        // warning and the default is kept.
        try {
            isTimeSet = prefs.getBoolean("key_auto_reset_time_set", false)
        } catch (e: Throwable) {
            Log.w("pref_sm_security", "err", e)
        }
        oldValueMap["key_auto_reset_time_set"] = isTimeSet
        oldValueMap["key_auto_reset_time_hour"] = oldPrefs.getIntPref(3, "key_auto_reset_time_hour")
        oldValueMap["key_auto_reset_time_min"] = oldPrefs.getIntPref(0, "key_auto_reset_time_min")
        oldValueMap["key_auto_reset_random_time_hour"] = oldPrefs.getIntPref(-1, "key_auto_reset_random_time_hour")
        oldValueMap["key_auto_reset_random_time_min"] = oldPrefs.getIntPref(-1, "key_auto_reset_random_time_min")
        oldValueMap["key_auto_reset_multi_day"] = oldPrefs.getIntPref(0, "key_auto_reset_multi_day")
        
        var lastTime: String? = "0"
        try {
            lastTime = prefs.getString("key_auto_reset_last_time", "0")
        } catch (e: Throwable) {
            Log.w("pref_sm_security", "err", e)
        }
        oldValueMap["key_auto_reset_last_time"] = lastTime
        oldValueMap["key_auto_reset_ringer_mode"] = oldPrefs.getIntPref(2, "key_auto_reset_ringer_mode")
        oldValueMap["key_auto_reset_noti_volume"] = oldPrefs.getIntPref(0, "key_auto_reset_noti_volume")
        oldValueMap["key_auto_reset_noti_vibration"] = oldPrefs.getIntPref(0, "key_auto_reset_noti_vibration")
        oldValueMap["key_auto_reset_mobile_data_question"] = oldPrefs.getIntPref(0, "key_auto_reset_mobile_data_question")
        oldValueMap["key_auto_reset_battery_level"] = oldPrefs.getIntPref(100, "key_auto_reset_battery_level")
        oldValueMap["key_auto_reset_plugged_state"] = oldPrefs.getIntPref(0, "key_auto_reset_plugged_state")
        
        var isWelvoLio = false
        try {
            isWelvoLio = prefs.getBoolean("key_silent_reboot", false)
        } catch (e: Throwable) {
            Log.w("pref_sm_security", "err", e)
        }
        oldValueMap["key_silent_reboot"] = isWelvoLio

        // ConcurrentHashMap iteration does not follow insertion order, so row order in
        // AutoRestartData is not fixed. A failed insert is logged and the rest still run.
        for (entry in oldValueMap.entries) {
            try {
                db.execSQL(" INSERT INTO AutoRestartData (key,value) VALUES (?,?);", arrayOf(entry.key, entry.value.toString()))
            } catch (e: Exception) {
                SemLog.e("SmDatabaseHelper", "Exception = ", e)
            }
        }

        try {
            val rebootItems = ArrayList<RebootItem>()
            rebootItems.add(ConfigFileRebootItem(this.appContext))
            rebootItems.add(RebootNotiSound(this.appContext))
            rebootItems.add(MobileDataRebootItem(this.appContext))
            rebootItems.add(BatteryStatsRebootItem(this.appContext))

            val powerManager = this.appContext.getSystemService("power") as PowerManager
            val wakeLock = powerManager.newWakeLock(1, "WelvoLioManager:BeforeReboot")
            val securePrefs = this.appContext.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE)
            val editor = securePrefs.edit()
            val contentResolver = this.appContext.getContentResolver()
            val random = Random()
            val newPrefs = RebootHistorySharedPref(this.appContext)

            // If any migrate call throws, the key removals below are skipped, because they share
            // this try.
            for (rebootItem in rebootItems) {
                rebootItem.migrate()
            }

            editor.remove("key_auto_reset_enabled")
            editor.remove("key_auto_reset_time_hour")
            editor.remove("key_auto_reset_time_min")
            editor.remove("key_auto_reset_multi_day")
            editor.remove("key_auto_reset_time_set")
            editor.remove("key_auto_reset_random_time_hour")
            editor.remove("key_auto_reset_random_time_min")
            // commit writes synchronously; its boolean result is not checked.
            editor.commit()

            // key_auto_reset_last_time is removed through the RebootHistorySharedPref editor, not
            // the pref_sm_security one.
            val remaindedit = newPrefs.editor
            remaindedit.remove("key_auto_reset_last_time")
            remaindedit.commit()
        } catch (e: Exception) {
            SemLog.d("SmDatabaseHelper", "Exception = ", e)
        }
    }

    /**
     * Copies packages from the DEFAULT_ALLOW_URI provider whose fixed column is 0 into
     * ExtremeBatterySaverData for uid 0 with type 0. Example: provider rows (a, fixed 0) and (b,
     * fixed 1) add only a. A query or column error is logged, and packages read before the error
     * are still inserted.
     */
    fun migrateEmergencyData(db: SQLiteDatabase) {
        val uri = PowerSavingUris.DEFAULT_ALLOW_URI
        val migratedApps = ArrayList<String>()
        try {
            val cursor = this.appContext.getContentResolver().query(PowerSavingUris.DEFAULT_ALLOW_URI, null, null, null, null)
            cursor.use {
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst()
                        do {
                            // getColumnIndexOrThrow throws on a missing column, which ends the
                            // read at that row.
                            val packageName = cursor.getString(cursor.getColumnIndexOrThrow("package"))
                            val position = cursor.getString(cursor.getColumnIndexOrThrow("position"))
                            val fixed = cursor.getInt(cursor.getColumnIndexOrThrow("fixed"))
                            Log.d("BackUpEmergencyData", "getUserAddListAppDatabase : key=$packageName pos = $position fixed = $fixed")
                            if (fixed == 0) {
                                migratedApps.add(packageName)
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("BackUpEmergencyData", "getUserAddListAppDatabase: ", e)
        }
        Log.i("BackUpEmergencyData", "getUserAddListAppDatabase size : " + migratedApps.size)
        
        if (!migratedApps.isEmpty()) {
            // One ContentValues is reused, and all three keys are overwritten on each pass, so
            // nothing carries over between packages. Rows are inserted without checking for
            // existing ones.
            val values = ContentValues()
            for (pkg in migratedApps) {
                values.put("package_name", pkg)
                values.put("uid", 0)
                values.put("pre_ebs_app_type", 0)
                Log.i("SmDatabaseHelper", "addOldDefaultApp in EmergencyLauncher " + pkg + ". insert result " + db.insert("ExtremeBatterySaverData", null, values))
            }
        }
    }

    /**
     * Appends one DB_HISTORY row with this app's current version code and the wall-clock time in
     * milliseconds. DB_HISTORY must exist; exceptions are not caught and reach the calling
     * callback.
     */
    fun insertDbHistory(fromVer: Int, toVer: Int, db: SQLiteDatabase, reason: String) {
        val appVer = AppManagerUtils.getVersionCode(this.appContext, this.appContext.getPackageName())
        val args = arrayOf(fromVer.toString(), toVer.toString(), reason, appVer.toString(), System.currentTimeMillis().toString())
        db.execSQL(" INSERT INTO DB_HISTORY (db_from,db_to,reason,app_ver,timeStamp) VALUES (?,?,?,?,?);", args)
    }

    /**
     * Inserts each not_suspend_app entry for uid 0, and again for the current user when that id is
     * not 0; for example, current user 10 and three packages give six rows. Because inserts are
     * unchecked, both callers drop and recreate the table just before calling this. The loop stops
     * at the first null or empty entry.
     */
    fun insertExtremeBatterySaverDefaults(db: SQLiteDatabase) {
        val notSuspendApps = this.appContext.getResources().getStringArray(R.array.not_suspend_app)
        val currentUserId = GlobalCompat.getMyUserId()
        for (notSuspend in Arrays.stream(notSuspendApps).map(IndexedMapper(13)).toArray(StringArrayFactory(0))) {
            if (notSuspend == null || notSuspend.isEmpty()) {
                break
            }
            addNotSuspendApp(db, notSuspend, 0)
            if (currentUserId != 0) {
                addNotSuspendApp(db, notSuspend, currentUserId)
            }
        }
    }

    /**
     * Same per-user rule as insertExtremeBatterySaverDefaults, writing ValvaRen rows marked
     * with TABLE_VERSION. The table, including its pre_excepted column, must already exist.
     */
    fun insertExcludedRamApps(db: SQLiteDatabase) {
        val excludedApps = this.appContext.getResources().getStringArray(R.array.exclude_from_ram)
        val currentUserId = GlobalCompat.getMyUserId()
        for (excluded in Arrays.stream(excludedApps).map(IndexedMapper(13)).toArray(StringArrayFactory(1))) {
            // Stops at the first null or empty entry, like the EBS defaults loop; entries after it
            // are not added.
            if (excluded == null || excluded.isEmpty()) {
                break
            }
            addExceptedApp(db, excluded, 0)
            if (currentUserId != 0) {
                addExceptedApp(db, excluded, currentUserId)
            }
        }
    }
}
