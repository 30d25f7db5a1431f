/*
 * Keeps per-widget appearance settings in SharedPreferences, and also acts as a Room open-helper
 * callback and as a packed rectangle table, reusing three untyped slots whose meaning depends on
 * the method group. For widget settings, data is a Context, count the widget id and delegate a
 * SettingsPolicy; loadWidgetConfig seeds defaults, reads them back through loadPreferences,
 * repairs the opacity index and usage option, and saves the result if it changed. For the database
 * role, delegate is a DialogEventHandler and data a MigrationContainer; onCreate, onOpen and
 * onUpgrade create, verify or migrate the schema and stamp room_master_table. For the entry table,
 * data and delegate are LongArrays of equal length and count is the number of longs used.
 * insertEntry fills that table, and shiftEntries and forEachEntry read it. Each method casts the
 * slots to the types it expects, so the object must be set up for that role before the call.
 */
package androidx.picker3.widget

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import app.util.StringUtils
import coroutines.SqlQuery
import app.common.CommonUtils
import routine.actions.MultiTaskRunnable
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import app.battery.usage.HashUtils
import app.util.SmUtils
import l7.DialogEventHandler
import m1.EntryBits
import callback.ResultCallback
import app.widget.util2.AppUtils
import o6.WorkMigration
import o6.WorkMigrationConstants
import app.widget2.WidgetConstants
import app.analytics.ValueUtils
import s5.MigrationContainer
import t5.SchemaMigration
import settings.SettingsPolicy
import reading.BinaryUnits
import app.zalbemex.Welnetix3DialogListAdapter
import app.zalbemex.TitleSummaryViewHolder
import z5.SupportDatabase

class WidgetConfigManager() : ResultCallback {

    /**
     * Holds a Context, a TitleSummaryViewHolder, a MigrationContainer or the entry LongArray,
     * depending on which methods are used.
     */
    @JvmField
    var data: Any? = null

    /**
     * Widget id for the settings and response methods; for the entry table, the number of longs in
     * use, always a multiple of three.
     */
    @JvmField
    var count: Int = 0

    /**
     * Holds a SettingsPolicy, a Welnetix3DialogListAdapter, a DialogEventHandler or the traversal
     * stack LongArray, matching the role of data.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets the object up for the widget-settings role that loadWidgetConfig, loadPreferences and
     * saveConfigToPreferences expect.
     */
    constructor(context: Context, widgetId: Int) : this() {
        data = context
        count = widgetId
        delegate = SettingsPolicy(15)
    }

    companion object {
        private const val TAG = "SmWidget.Glance.WidgetConfigManager"

        /** The widget's stored status (its mode), the key the glance widget keeps it under. */
        @JvmField
        val widgetStatusKey = s2.e_2("widgetStateKey")

        /** The widget's last update time, read so that the content follows each update. */
        @JvmField
        val observedKey = s2.e_2("widgetUpdateTimeKey")

        /**
         * Deletes an on-disk database through SQLiteDatabase.deleteDatabase, which also removes
         * its journal and WAL side files. In-memory names and blank names are skipped, and a
         * failure is only logged, so callers never see an exception.
         */
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            if (!fileName.equals(":memory:", ignoreCase = true)) {
                if (fileName.trim { it <= ' ' }.isEmpty()) {
                    return
                }
                Log.w("SupportSQLite", "deleting the database file: $fileName")
                try {
                    SQLiteDatabase.deleteDatabase(File(fileName))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }

        /**
         * Copies the stored values into widgetConfig. Opacity is stored inverted as an alpha
         * value, so a stored 35 yields bgOpacity 65. A missing opacity index reads as -1, which
         * loadWidgetConfig treats as needing migration.
         */
        @JvmStatic
        fun loadConfigFromPreferences(sharedPreferences: SharedPreferences, widgetConfig: WidgetConfig) {
            widgetConfig.bgColor = sharedPreferences.getInt("pref_key_widget_colorMode", 0)
            widgetConfig.bgOpacity =
                100 - sharedPreferences.getInt("pref_key_widget_alphaValue", WidgetConstants.OFFSET)
            widgetConfig.bgOpacityIndex = sharedPreferences.getInt("pref_key_widget_opacity_index", -1)
            widgetConfig.bgShape = sharedPreferences.getInt("pref_key_widget_bg_shape", 0)
            widgetConfig.matchDark = sharedPreferences.getBoolean("pref_key_widget_darkmode", true)
            widgetConfig.usageOption =
                sharedPreferences.getInt("pref_key_widget_usage_option", 0)
            Log.i(TAG, "loadConfigFromPreference, $widgetConfig")
        }
    }

    /**
     * Any non-String result throws ClassCastException here.
     */
    override fun onResult(result: Any?) {
        onResponse(result as String?)
    }

    /**
     * Hands the message to a MultiTaskRunnable posted to the adapter activity's UI thread, so
     * onResponse may be called from any thread.
     */
    override fun onResponse(message: String?) {
        val activity: Activity = (delegate as Welnetix3DialogListAdapter).activity
        val id = count
        val handler = data as TitleSummaryViewHolder
        activity.runOnUiThread(MultiTaskRunnable(this, id, message, handler))
    }

    /**
     * Builds the defaults, and for a positive widget id loads the stored settings over them,
     * repairs them on a clone, and writes the clone back only if it differs from what was loaded.
     * A widget id of zero or less returns the defaults without touching any preferences file.
     */
    fun loadWidgetConfig(): WidgetConfig {
        val context = data as Context
        val widgetId = count
        val widgetConfig = WidgetConfig()
        widgetConfig.widgetId = widgetId
        widgetConfig.bgColor = 0
        widgetConfig.bgOpacity = 65
        widgetConfig.bgOpacityIndex = 2
        widgetConfig.bgShape = 0
        widgetConfig.matchDark = true
        widgetConfig.usageOption = 0
        // Only a positive widget id has its own preferences file.
        if (widgetId > 0) {
            // Seeding an empty file with the defaults first means the load below reads these
            // values rather than the getter fallbacks, such as the opacity index of -1.
            if (context.getSharedPreferences("pref_widget_settings_$widgetId", Context.MODE_PRIVATE).all.isEmpty()) {
                saveConfigToPreferences(widgetConfig)
            }
            loadPreferences(widgetConfig)
            Log.i(TAG, "integrateWidgetConfig from, $widgetConfig")
            // Repairs are made on the clone so that the comparison at the end can detect them.
            val widgetConfigCloneConfig = widgetConfig.cloneConfig()
            val opacityIndex = widgetConfig.bgOpacityIndex
            // Valid indexes run from 0 to 3; -1 is the value read when none was stored.
            if (opacityIndex == -1 || opacityIndex > 3) {
                Log.e(TAG, "widgetConfig.mBgOpacityIndex needs migration")
                val totalMemory = SmUtils.getTotalMemoryLimit(context)
                CommonUtils.ensureInitialized()
                val intArray: IntArray
                // A device whose total memory formats to 4.0 or less uses the low-memory opacity
                // table.
                if (BinaryUnits.INSTANCE.formatByteSize(context, totalMemory).value <= 4.0f) {
                    Log.i("SMWidgetUtils", "isLowMemDevice")
                    intArray = context.resources
                        .getIntArray(R.array.widget_opacity_low_mem_device)
                } else {
                    intArray = context.resources.getIntArray(R.array.widget_opacity)
                }
                val opacity: Int = widgetConfigCloneConfig.bgOpacity
                var index: Int = intArray.indexOf(opacity)
                if (index == -1) {
                    Log.e(TAG, "can't get index from latest table")
                    // Buckets round-decimal opacities into the four seek-bar positions; for
                    // example 30 maps to index 1. Any value that is not a multiple of ten from 0
                    // to 100, such as 65, maps to -1.
                    val decimalIndex = when (opacity) {
                        0, 10 -> 0
                        20, 30, 40, 50 -> 1
                        60, 70, 80, 90 -> 2
                        100 -> 3
                        else -> -1
                    }
                    ValueUtils.logInfo(
                        opacity,
                        decimalIndex,
                        "getSeekBarIndexFromDecimal() from opacity : ",
                        " to index : ",
                        TAG
                    )
                    index = decimalIndex
                }
                if (index == -1) {
                    Log.e(TAG, "can't get index from decimal table $index")
                    // Fall back to the table entry closest to the stored opacity
                    index = intArray.withIndex().minBy { Math.abs(opacity - it.value) }.index
                }
                val indexOpacity: Int = intArray[index]
                StringUtils.appendAndLog(
                    HashUtils.buildLabeledString(
                        opacity,
                        index,
                        "-getIndexWithOpacity() opacity :",
                        " -> tuned index: ",
                        ", and index opacity: "
                    ),
                    indexOpacity,
                    TAG
                )
                // Only the index is changed here; the opacity itself is recomputed from the index
                // just below.
                widgetConfigCloneConfig.bgOpacityIndex = index
            }
            // Runs for every positive id, so a stored opacity is always replaced by the value
            // AppUtils.getOpacityFromArrays derives from the config.
            widgetConfigCloneConfig.bgOpacity = AppUtils.getOpacityFromArrays(context, widgetConfigCloneConfig)
            // A usage option of -1 is normalised to 0.
            if (widgetConfigCloneConfig.usageOption == -1) {
                widgetConfigCloneConfig.usageOption = 0
            }
            // The updated clone is saved only when some field changed, so an unchanged config
            // causes no write.
            if (widgetConfigCloneConfig != widgetConfig) {
                Log.i(TAG, "convert from $widgetConfig")
                Log.i(TAG, "convert to   $widgetConfigCloneConfig")
                saveConfigToPreferences(widgetConfigCloneConfig)
            }
            return widgetConfigCloneConfig
        }
        return widgetConfig
    }

    /**
     * Appends an entry of three longs: (left, top), (right, bottom) and a packed word holding
     * flags in bits 60-63, the child span in bits 50-59, the parent id in bits 25-49 and the id
     * in bits 0-24.
     */
    fun insertEntry(
        id: Int, left: Int, top: Int, right: Int, bottom: Int,
        parentId: Int = -1, flag61: Boolean, flag62: Boolean, flag63: Boolean,
        searchStart: Int = -1
    ) {
        // Each entry takes three longs starting at count. The stack array in delegate is grown
        // alongside the entries so shiftEntries can push up to one slot per long.
        val entries = data as LongArray
        val start = count
        val end = start + 3
        count = end
        val size = entries.size
        // Growth happens even when the entry exactly fills the array. For example, with size 6 and
        // count 3, end is 6, so both arrays grow to 12.
        if (size <= end) {
            val newSize = Math.max(size * 2, end)
            val grownEntries = Arrays.copyOf(entries, newSize)
            data = grownEntries
            val grownStack = Arrays.copyOf(delegate as LongArray, newSize)
            delegate = grownStack
        }
        val current = data as LongArray
        // The low word is masked so that a negative top cannot sign-extend into the left half.
        current[start] = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
        current[start + 1] = (right.toLong() shl 32) or (bottom.toLong() and 0xffffffffL)
        // Bit 60 is always set on insert, and the span starts at zero because min(0, 1023) is 0;
        // it is raised later when a child is added after this entry.
        val flags: Long = ((if (flag63) 1L else 0L) shl 63) or
            ((if (flag62) 1L else 0L) shl 62) or
            ((if (flag61) 1L else 0L) shl 61) or
            (1L shl 60) or
            (Math.min(0, 1023).toLong() shl 50)
        // A parentId of -1 masks to all 25 bits set, which stores a parent field that no 25-bit id
        // below that value matches.
        val parent = parentId and 0x1ffffff
        current[start + 2] = flags or (parent.toLong() shl 25) or (id and 0x1ffffff).toLong()
        // Searches backwards from searchStart, or from the previous entry, for the nearest entry
        // whose id is the parent. searchStart must be the start of an entry, a multiple of three.
        if (parentId >= 0) {
            var index = searchStart
            if (index == -1) {
                index = start - 3
            }
            while (index >= 0) {
                val packedIndex = index + 2
                val packed = current[packedIndex]
                if ((packed.toInt() and 0x1ffffff) == parent) {
                    // Record on the parent how many entries follow it
                    val span = (start - index) / 3
                    val cleared = packed and EntryBits.CLEAR_SPAN_MASK
                    current[packedIndex] = (Math.min(span, 1023).toLong() shl 50) or cleared
                    // Only the nearest matching parent is updated; if no entry matches, no span
                    // changes.
                    return
                }
                index -= 3
            }
        }
    }

    /**
     * Reads the file named pref_widget_settings_ followed by the widget id held in count.
     */
    fun loadPreferences(config: WidgetConfig) {
        val widgetSharedPreferences: SharedPreferences =
            (data as Context).getSharedPreferences("pref_widget_settings_$count", Context.MODE_PRIVATE)
        loadConfigFromPreferences(widgetSharedPreferences, config)
    }

    fun onConfigure(db: SupportDatabase) {
    }

    @Throws(IOException::class)
    fun onCreate(db: SupportDatabase) {
        // Tables are counted before createAllTables runs, so any table other than android_metadata
        // means the file came with its own schema.
        val handler = delegate as DialogEventHandler
        val isEmptyDatabase = db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'")
            .use { cursor ->
                cursor.moveToFirst() && cursor.getInt(0) == 0
            }
        DialogEventHandler.createAllTables(db)
        // An existing schema is validated after the tables are created, and a mismatch aborts
        // creation.
        if (!isEmptyDatabase) {
            val validationResult = DialogEventHandler.validateSchema(db)
            if (!validationResult.valid) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + validationResult.message)
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stamps row 42 with the identity hash that onOpen checks on every later open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d73d21f1bd82c9e5268b6dcf9fde2cb')")
        val database: WorkDatabase = handler.database as WorkDatabase_Impl
        val callbacks = database.f
        if (callbacks != null) {
            val size = callbacks.size
            for (index in 0 until size) {
                database.f[index] as WorkMigration
            }
        }
    }

    @Throws(IOException::class)
    fun onOpen(db: SupportDatabase) {
        // The master table decides the path below: when it exists, the stored hash is checked;
        // when it is missing, the schema is validated and the table is created.
        val hasMasterTable =
            db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'")
                .use { cursor ->
                    cursor.moveToFirst() && cursor.getInt(0) != 0
                }
        if (hasMasterTable) {
            val identityHash: String? =
                db.query(SqlQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 1))
                    .use { cursor ->
                        if (cursor.moveToFirst()) cursor.getString(0) else null
                    }
            // Either of the two hashes is accepted. Any other value, including null when row 42 is
            // missing, throws.
            if ("7d73d21f1bd82c9e5268b6dcf9fde2cb" != identityHash && "3071c8717539de5d5353f4c8cd59a032" != identityHash) {
                throw IllegalStateException(
                    com.samsung.android.rubin.sdk.module.fence.a_2.i(
                        "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 7d73d21f1bd82c9e5268b6dcf9fde2cb, found: ",
                        identityHash
                    )
                )
            }
        } else {
            // With no master table, the schema is validated before the hash row is written, so an
            // incompatible database is never stamped.
            val validationResult = DialogEventHandler.validateSchema(db)
            if (!validationResult.valid) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + validationResult.message)
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d73d21f1bd82c9e5268b6dcf9fde2cb')")
        }
        val handler = delegate as DialogEventHandler
        (handler.database as WorkDatabase_Impl).a = db
        db.execSQL("PRAGMA foreign_keys = ON")
        val invalidationTracker = (handler.database as WorkDatabase_Impl).d
        // Setup runs under the tracker lock and only once. A second call is logged and changes
        // nothing, so the temp table is never created twice.
        synchronized(invalidationTracker.lock) {
            if (invalidationTracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
            } else {
                db.execSQL("PRAGMA temp_store = MEMORY;")
                db.execSQL("PRAGMA recursive_triggers='ON';")
                db.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                invalidationTracker.syncTriggers(db)
                invalidationTracker.cleanupStatement =
                    db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                invalidationTracker.initialized = true
            }
        }
        // For each registered callback, old rows in states 2, 3 or 5 are pruned inside their own
        // transaction. A row is removed only when its enqueue time plus retention is before now
        // minus PRUNE_DURATION_MILLIS and no workspec outside those states depends on it.
        val callbacks = (handler.database as WorkDatabase_Impl).f
        if (callbacks != null) {
            val size = callbacks.size
            for (index in 0 until size) {
                val workMigration = (handler.database as WorkDatabase_Impl).f[index] as WorkMigration
                db.beginTransaction()
                try {
                    // A null clock throws here, before the delete; the finally block still ends
                    // the transaction without marking it successful.
                    workMigration.clock!!
                    db.execSQL(
                        "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " +
                            (System.currentTimeMillis() - WorkMigrationConstants.PRUNE_DURATION_MILLIS) +
                            " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"
                    )
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
        // Drops the MigrationContainer after opening, so a later onUpgrade on this object finds no
        // container and throws.
        data = null
    }

    @Throws(IOException::class)
    fun onUpgrade(db: SupportDatabase, oldVersion: Int, newVersion: Int) {
        val handler = delegate as DialogEventHandler
        // The same container is read again below for the destructive-fallback decision.
        val config = data as MigrationContainer?
        if (config != null) {
            val registry = config.registry
            // Chain of migrations leading from oldVersion to newVersion, or null if there is none
            val path: List<SchemaMigration>? = run findPath@{
                if (oldVersion == newVersion) {
                    return@findPath emptyList()
                }
                val upgrade = newVersion > oldVersion
                val result = ArrayList<SchemaMigration>()
                var current = oldVersion
                while (if (upgrade) current < newVersion else current > newVersion) {
                    @Suppress("UNCHECKED_CAST")
                    val targets = registry.migrations[current]
                        ?: return@findPath null
                    // Upgrades try the highest target first; downgrades take targets in the map's
                    // key order, and the first target in the range is used.
                    val keys: MutableSet<Int> = if (upgrade) targets.descendingKeySet() else targets.keys
                    var found = false
                    for (targetVersion in keys) {
                        val inRange = if (upgrade) {
                            current + 1 <= targetVersion && targetVersion <= newVersion
                        } else {
                            newVersion <= targetVersion && targetVersion < current
                        }
                        if (inRange) {
                            result.add(targets[targetVersion]!!)
                            current = targetVersion
                            found = true
                            break
                        }
                    }
                    // A gap at any version means there is no complete path, and the code falls
                    // through to the destructive or throwing branch.
                    if (!found) {
                        return@findPath null
                    }
                }
                result
            }
            if (path != null) {
                val triggers = buildList {
                    db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                        while (cursor.moveToNext()) {
                            add(cursor.getString(0))
                        }
                    }
                }
                // Triggers named with the room_fts_content_sync_ prefix are dropped before any
                // migration runs.
                for (triggerName in triggers) {
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                    }
                }
                for (migration in path) {
                    migration.migrate(db)
                }
                // The resulting schema must match the expected tables after all steps run;
                // otherwise the upgrade fails instead of being stamped.
                val validationResult = DialogEventHandler.validateSchema(db)
                if (!validationResult.valid) {
                    throw IllegalStateException("Migration didn't properly handle: " + validationResult.message)
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d73d21f1bd82c9e5268b6dcf9fde2cb')")
                return
            }
        }
        val currentConfig = data as MigrationContainer?
        if (currentConfig != null) {
            // Migration is required when the change is an upgrade or downgrades are not allowed,
            // requireMigration is set, and oldVersion is not listed as exempt. For example, going
            // from 5 to 3 with allowDowngrade set is not required, so it falls back to drop and
            // recreate.
            val migrationRequired =
                if ((oldVersion <= newVersion || !currentConfig.allowDowngrade) && currentConfig.requireMigration) {
                    val notRequiredFrom = currentConfig.migrationNotRequiredFrom
                    notRequiredFrom == null || !notRequiredFrom.contains(oldVersion)
                } else {
                    false
                }
            if (!migrationRequired) {
                // Destructive fallback: every table is dropped and then recreated empty, so all
                // stored data is lost.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
                val database: WorkDatabase = handler.database as WorkDatabase_Impl
                val callbacks = database.f
                if (callbacks != null) {
                    val size = callbacks.size
                    for (index in 0 until size) {
                        database.f[index] as WorkMigration
                    }
                }
                DialogEventHandler.createAllTables(db)
                return
            }
        }
        // Reached when the container is null, or when a migration is required but no path exists.
        throw IllegalStateException(
            ValueUtils.buildKey(
                oldVersion,
                newVersion,
                "A migration from ",
                " to ",
                " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
            )
        )
    }

    /**
     * Mirrors loadConfigFromPreferences, storing opacity inverted as 100 minus bgOpacity, so 65 is
     * stored as 35.
     */
    fun saveConfigToPreferences(config: WidgetConfig) {
        Log.i(TAG, "saveConfigToPreference, $config")
        val settingsPolicy = delegate as SettingsPolicy
        val context = data as Context
        val bgColor = config.bgColor
        val widgetId = count
        settingsPolicy.putInt(context, "pref_key_widget_colorMode", bgColor, widgetId)
        settingsPolicy.putInt(context, "pref_key_widget_alphaValue", 100 - config.bgOpacity, widgetId)
        settingsPolicy.putInt(context, "pref_key_widget_opacity_index", config.bgOpacityIndex, widgetId)
        settingsPolicy.putInt(context, "pref_key_widget_bg_shape", config.bgShape, widgetId)
        val matchDark = config.matchDark
        // Dark mode is written directly with commit, which blocks until the value is on disk; the
        // other keys go through SettingsPolicy.putInt.
        val editor = context.getSharedPreferences(settingsPolicy.preferencesName(widgetId), Context.MODE_PRIVATE).edit()
        editor.putBoolean("pref_key_widget_darkmode", matchDark)
        editor.commit()
        settingsPolicy.putInt(context, "pref_key_widget_usage_option", config.usageOption, widgetId)
    }

    /** Moves every descendant of the packed root entry by (dx, dy), walking the tree with an explicit stack. */
    fun shiftEntries(dx: Int, dy: Int, rootEntry: Long) {
        // The root word is reinterpreted. Its low 25 bits are the id that children must name as
        // parent, bits 25-49 are the long index where their scan starts, and bits 50-59 are the
        // span to cover.
        val entries = data as LongArray
        // Uses the stack array grown alongside the entries; nothing here checks its bounds as
        // depth grows.
        val stack = delegate as LongArray
        stack[0] = rootEntry
        var depth = 1
        while (depth > 0) {
            depth--
            val entry = stack[depth]
            val parentId = entry.toInt() and 0x1ffffff
            var index = (entry shr 25).toInt() and 0x1ffffff
            val span = (entry shr 50).toInt() and 0x3ff
            // A span of 1023 marks a capped value, so the scan runs to count; otherwise it covers
            // span entries of three longs each. For example, start 3 with span 2 scans up to long
            // 9.
            val end = if (span == 1023) count else span * 3 + index
            if (index < 0) {
                break
            }
            while (index < entries.size - 2 && index < end) {
                val packedIndex = index + 2
                val packed = entries[packedIndex]
                // Only direct children of the current id are moved here; their own children are
                // reached through the stack.
                if (((packed shr 25).toInt() and 0x1ffffff) == parentId) {
                    val first = entries[index]
                    val secondIndex = index + 1
                    val second = entries[secondIndex]
                    // Each 32-bit half wraps on overflow, and masking the low half keeps a
                    // negative sum from spilling into the high half.
                    entries[index] = ((first.toInt() + dy).toLong() and 0xffffffffL) or
                        (((first shr 32).toInt() + dx).toLong() shl 32)
                    entries[secondIndex] = ((second.toInt() + dy).toLong() and 0xffffffffL) or
                        (((second shr 32).toInt() + dx).toLong() shl 32)
                    // Copies bit 63 into bit 60 by OR; bits that are already set are never
                    // cleared.
                    entries[packedIndex] = (((packed shr 63) and 1L) shl 60) or packed
                    // An entry with a nonzero span has children after it, so it is pushed with its
                    // scan start set to the long after itself, and its own id becomes the parent
                    // to match.
                    if (((packed shr 50).toInt() and 0x3ff) > 0) {
                        stack[depth] = (EntryBits.CLEAR_PARENT_MASK and packed) or
                            (((index + 3) and 0x1ffffff).toLong() shl 25)
                        depth++
                    }
                }
                index += 3
            }
        }
    }

    /**
     * Scans from the start for the first entry whose id field equals id, masked to 25 bits, and
     * calls action once with left, top, right and bottom. If no entry matches, action is never
     * called.
     */
    fun forEachEntry(id: Int, action: (Int, Int, Int, Int) -> Unit) {
        val maskedId = id and 0x1ffffff
        val entries = data as LongArray
        val end = count
        var index = 0
        while (index < entries.size - 2 && index < end) {
            // Only the first match counts, so with duplicate ids the later entries are never
            // visited.
            if ((entries[index + 2].toInt() and 0x1ffffff) == maskedId) {
                val first = entries[index]
                val second = entries[index + 1]
                action(
                    (first shr 32).toInt(),
                    first.toInt(),
                    (second shr 32).toInt(),
                    second.toInt()
                )
                return
            }
            index += 3
        }
    }
}
