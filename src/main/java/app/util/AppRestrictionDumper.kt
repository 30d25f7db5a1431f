/*
 * Produces the AppRestriction section of a dump as a list of entries built by
 * PowerModeHandler.createEntry, each passing -1L as its last argument. onDcDump starts with a
 * start marker and then adds a line saying when the restriction log was created. It then adds
 * either one gzip-compressed, encoded block holding all log entries or a status message, and
 * closes with an end marker. It gets the AppRestrictionLogManager instance for the context twice,
 * once for the creation-time metadata and once for the log itself. Failures at each stage are
 * logged and turned into text entries rather than thrown, so one failing stage does not stop the
 * later entries.
 */
package app.util

import android.content.Context
import android.util.Log
import app.dump2.DumpProvider
import app.powermode3.PowerModeHandler
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.zip.GZIPOutputStream

class AppRestrictionDumper : DumpProvider {
    
    /**
     * With a null context, only the two markers and one explanatory line are returned, which is
     * three entries; the initial capacity of 1 is only the list's starting size.
     */
    override fun onDcDump(context: Context?): ArrayList<Any> {
        val results = ArrayList<Any>(1)
        
        results.add(PowerModeHandler.createEntry("AppRestriction", "---- AppRestriction Log S ----", -1L))

        if (context == null) {
            results.add(PowerModeHandler.createEntry("AppRestriction", "Restriction logs unavailable: context is null", -1L))
            results.add(PowerModeHandler.createEntry("AppRestriction", "---- AppRestriction Log E ----", -1L))
            return results
        }

        // createdAtDisplay is resolved in this order: the created_at_ms value in metaPrefs, then
        // logManager.createdAtMs when that value is missing or not positive; an exception from
        // getInstance or from the fallback gives the createdAt=unavailable text instead.
        val createdAtDisplay = try {
            val logManager = AppRestrictionLogManager.getInstance(context)
            val meta = logManager.metaPrefs
            var createdAtMs = 0L
            if (meta != null) {
                // A failed metadata read is only logged, and createdAtMs stays 0; a missing key
                // returns -1; both cases lead to the logManager fallback below.
                try {
                    createdAtMs = meta.getLong("created_at_ms", -1L)
                } catch (e: Exception) {
                    Log.w(
                        "DC.AppRestrictionLogManager",
                        "Failed to read log createdAt metadata",
                        e
                    )
                }
            }
            if (createdAtMs <= 0L) {
                createdAtMs = logManager.createdAtMs
            }

            // Only a positive time is formatted; for example, 1500 becomes the formatted local
            // time followed by (1500), while zero or a negative value means no time was recorded.
            if (createdAtMs > 0L) {
                "app_restriction_log.txt | createdAt=${dateFormatter.format(Instant.ofEpochMilli(createdAtMs))} ($createdAtMs)"
            } else {
                "app_restriction_log.txt | createdAt=not_recorded"
            }
        } catch (e: Exception) {
            Log.w("DC.DumpModuleAppRestriction", "Failed to read persisted file creation time", e)
            "app_restriction_log.txt | createdAt=unavailable"
        }
        results.add(PowerModeHandler.createEntry("AppRestriction", createdAtDisplay, -1L))
        
        try {
            val logManager = AppRestrictionLogManager.getInstance(context)
            // readLog returns the entries together with a StorageResult status, so an empty list
            // can be told apart as a lock timeout, storage not ready, an I/O error or an
            // interruption.
            val readResult = logManager.readLog()
            val logs = readResult.entries
            
            if (logs.isEmpty()) {
                // Any status other than the four failures handled here, including a successful
                // read with no entries, is reported as No restriction logs found.
                when (readResult.status) {
                    StorageResult.LOCK_TIMEOUT -> results.add(
                        PowerModeHandler.createEntry(
                            "AppRestriction",
                            "Restriction logs unavailable: read lock timeout",
                            -1L
                        )
                    )
                    StorageResult.STORAGE_NOT_READY -> results.add(
                        PowerModeHandler.createEntry(
                            "AppRestriction",
                            "Restriction logs unavailable: storage not ready",
                            -1L
                        )
                    )
                    StorageResult.IO_ERROR -> results.add(
                        PowerModeHandler.createEntry(
                            "AppRestriction",
                            "Restriction logs unavailable: read I/O error",
                            -1L
                        )
                    )
                    StorageResult.INTERRUPTED -> results.add(
                        PowerModeHandler.createEntry(
                            "AppRestriction",
                            "Restriction logs unavailable: read interrupted",
                            -1L
                        )
                    )
                    else -> results.add(
                        PowerModeHandler.createEntry(
                            "AppRestriction",
                            "No restriction logs found",
                            -1L
                        )
                    )
                }
            } else {
                // Entries are joined one per line, with about 100 characters reserved per entry;
                // trim then drops the final newline and any surrounding whitespace before
                // compression.
                val content = StringBuilder(logs.size * 100)
                logs.forEach { entry ->
                    content.append(entry.text).append('\n')
                }
                val jsonLogs = content.toString().trim()
                
                try {
                    // On success the whole log becomes a single entry that holds the compressed,
                    // encoded text.
                    val compressed = compress(jsonLogs)
                    results.add(PowerModeHandler.createEntry("AppRestriction", compressed, -1L))
                } catch (e: Exception) {
                    Log.e("DC.DumpModuleAppRestriction", "Compression failed, outputting raw logs", e)
                    results.add(PowerModeHandler.createEntry("AppRestriction", "Compression failed: ${e.message}", -1L))
                    // Fall back to the last 50 raw entries
                    val startIndex = logs.size - Math.min(logs.size, 50)
                    // The fallback emits at most the last 50 raw entries; for example, 120 entries
                    // give startIndex 70 and entries 70 through 119, while 30 entries give
                    // startIndex 0 and all of them.
                    for (i in startIndex until logs.size) {
                        results.add(PowerModeHandler.createEntry("AppRestriction", logs[i].text, -1L))
                    }
                }
            }
        } catch (e: Exception) {
            // This outer handler covers failures from getInstance, readLog and building the
            // content, and reports the exception message as an Error entry.
            Log.e("DC.DumpModuleAppRestriction", "Failed to collect restriction logs", e)
            results.add(PowerModeHandler.createEntry("AppRestriction", "Error: ${e.message}", -1L))
        }
        
        results.add(PowerModeHandler.createEntry("AppRestriction", "---- AppRestriction Log E ----", -1L))
        
        return results
    }
    
    companion object {
        @JvmField
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault())

        @JvmStatic
        @Throws(IOException::class)
        fun compress(text: String): String {
            // Empty input returns an empty string without compressing; otherwise the UTF-8 bytes
            // are gzip-compressed in memory and the resulting bytes are turned into a string by
            // LogEncoding.encoder.
            return if (text.isEmpty()) {
                ""
            } else {
                val out = ByteArrayOutputStream()
                // use closes the GZIP stream before out.toByteArray is read, and closing writes
                // the gzip trailer; reading the buffer before that would give incomplete data.
                GZIPOutputStream(out).use { gzip -> gzip.write(text.toByteArray(Charsets.UTF_8)) }
                LogEncoding.encoder.encodeToString(out.toByteArray())
            }
        }
    }
}
