/*
 * Produces the AppRestriction section of a DC dump as a list of entries built with
 * TestPreferenceHandler.newEntry, framed by start and end marker lines. onDcDump first reports
 * when the log was created, then reads the entries through AppRestrictionLogManager. It joins
 * their text into one string, which compressToBase64 gzips and encodes into a single entry.
 * Failures inside the reads are caught and reported as message entries, so both return paths end
 * with the end marker.
 */
package app.analytics.util

import android.content.Context
import android.util.Log
import debug.test.DcDumpable
import debug.test.TestPreferenceHandler
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.zip.GZIPOutputStream
import no.b_2
import app.util.AppRestrictionLogManager
import app.util.StorageResult

/**
 * AppRestriction 로그용 DC 덤프 출력기
 * AppRestrictionLogManager에서 로그 데이터를 추출, GZIP로 압축하여 텍스트 라인 리스트 반환
 *
 * - StringBuilder 1회 할당
 * - 2차 압축 적용 (단순 텍스트 → GZIP → Base64)
 */
class AppRestrictionLogDumper : DcDumpable {

    override fun onDcDump(context: Context?): ArrayList<Any> {
        val lines = ArrayList<Any>(1)
        lines.add(TestPreferenceHandler.newEntry("AppRestriction", "---- AppRestriction Log S ----", -1L))
        // A null context cannot reach the manager, so only the two markers and an explanatory line
        // are returned.
        if (context == null) {
            lines.add(TestPreferenceHandler.newEntry("AppRestriction", "Restriction logs unavailable: context is null", -1L))
            lines.add(TestPreferenceHandler.newEntry("AppRestriction", "---- AppRestriction Log E ----", -1L))
            return lines
        }
        val restrictionLogsCreatedAtMessage = try {
            val manager = AppRestrictionLogManager.getInstance(context)
            val prefs = manager.metaPrefs
            val persistedCreatedAtMs = if (prefs != null) {
                try {
                    prefs.getLong("created_at_ms", -1L)
                } catch (e: Exception) {
                    Log.w("DC.AppRestrictionLogManager", "Failed to read log createdAt metadata", e)
                    -1L
                }
            } else {
                -1L
            }
            // Zero or below counts as unrecorded. That covers the -1 default and the -1 used when
            // prefs is missing or the read fails; for example, a stored 0 falls through to
            // manager.createdAtMs.
            val createdAtMs = if (persistedCreatedAtMs > 0L) {
                persistedCreatedAtMs
            } else {
                // Fallback: in-memory timestamp held by the manager
                manager.createdAtMs
            }
            // If neither source is positive the line reads createdAt=not_recorded, while an
            // exception anywhere in this block yields createdAt=unavailable instead.
            if (createdAtMs > 0L) {
                val createdAtText = TIMESTAMP_FORMATTER.format(Instant.ofEpochMilli(createdAtMs))
                "app_restriction_log.txt | createdAt=$createdAtText ($createdAtMs)"
            } else {
                "app_restriction_log.txt | createdAt=not_recorded"
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to read persisted file creation time", e)
            "app_restriction_log.txt | createdAt=unavailable"
        }
        lines.add(TestPreferenceHandler.newEntry("AppRestriction", restrictionLogsCreatedAtMessage, -1L))

        try {
            val manager = AppRestrictionLogManager.getInstance(context)
            val readResult = manager.readLog()
            val lockTimeoutFlag = StorageResult.LOCK_TIMEOUT
            val storageNotReadyFlag = StorageResult.STORAGE_NOT_READY
            val ioErrorFlag = StorageResult.IO_ERROR
            val interruptedFlag = StorageResult.INTERRUPTED
            
            val logs = readResult.entries
            if (logs.isEmpty()) {
                // Show specific reason when logs are empty
                val reason = readResult.status
                // Only these four statuses get a specific reason; any other status with no
                // entries, including a normal read of an empty log, reports "No restriction logs
                // found".
                val message = when (reason) {
                    lockTimeoutFlag -> "Restriction logs unavailable: read lock timeout"
                    storageNotReadyFlag -> "Restriction logs unavailable: storage not ready"
                    ioErrorFlag -> "Restriction logs unavailable: read I/O error"
                    interruptedFlag -> "Restriction logs unavailable: read interrupted"
                    else -> "No restriction logs found"
                }
                lines.add(TestPreferenceHandler.newEntry("AppRestriction", message, -1L))
            } else {
                // Buffer 1-time allocation
                val sb = StringBuilder(logs.size * 100)
                
                // Append logs line by line
                for (log in logs) {
                    sb.append(log.text).append('\n')
                }
                
                // trim drops the newline appended after the last entry, along with any surrounding
                // whitespace of the whole text.
                val decompressed = sb.toString().trim()
                
                // GZIP compression
                try {
                    // The whole log becomes one entry holding the compressed, encoded text.
                    val compressed = compressToBase64(decompressed)
                    lines.add(TestPreferenceHandler.newEntry("AppRestriction", compressed, -1L))
                } catch (e: Exception) {
                    // Compression failure: report the error and output raw logs
                    Log.e(TAG, "Compression failed, outputting raw logs", e)
                    lines.add(TestPreferenceHandler.newEntry("AppRestriction", "Compression failed: ${e.message}", -1L))

                    // Fallback: show the last (up to 50) raw logs
                    val fallbackCount = minOf(logs.size, 50)
                    // Takes the newest entries at the end of the list; with 120 logs,
                    // fallbackCount is 50 and indices 70 through 119 are emitted.
                    for (i in logs.size - fallbackCount until logs.size) {
                        lines.add(TestPreferenceHandler.newEntry("AppRestriction", logs[i].text, -1L))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while reading or building entries becomes one "Error:" entry, and
            // execution still reaches the end marker.
            Log.e(TAG, "Failed to collect restriction logs", e)
            lines.add(TestPreferenceHandler.newEntry("AppRestriction", "Error: ${e.message}", -1L))
        }
        lines.add(TestPreferenceHandler.newEntry("AppRestriction", "---- AppRestriction Log E ----", -1L))

        return lines
    }

    companion object {
        /**
         * Secondary compression (GZIP then Base64)
         */
        @JvmStatic
        @Throws(IOException::class)
        fun compressToBase64(text: String): String {
            val encoder = UrlBase64Utils.urlEncoder
            // Empty input returns an empty string without writing any GZIP header.
            if (text.isEmpty()) return ""
            
            val rawBytes = text.toByteArray(b_2.a)
            
            val baos = ByteArrayOutputStream()
            // use closes the GZIP stream before baos is read, which flushes the remaining
            // compressed data and trailer; reading before the close would give a truncated stream.
            GZIPOutputStream(baos).use { gzip ->
                gzip.write(rawBytes)
            }
            val compressedBytes = baos.toByteArray()
            return UrlBase64Utils.urlEncoder.encodeToString(compressedBytes)
        }

        private const val TAG = "DC.DumpModuleAppRestriction"

        /**
         * Formats in the device's default time zone with millisecond precision.
         */
        @JvmField
        val TIMESTAMP_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
                .withZone(ZoneId.systemDefault())
    }
}
