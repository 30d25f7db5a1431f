/*
 * Buffers restriction log lines in memory, writes them to a UTF-8 text file under the app's files
 * directory, and keeps that file bounded in size. enqueue stamps each raw line with the current
 * millis, adds it to pendingLines under lockObject, and calls scheduleFlush, which submits a
 * TaskRunnable to a one-thread executor and uses flushScheduled to block further submissions while
 * it is set. appendLines writes batches to the file and records the file's creation time in shared
 * preferences, trimLogFile cuts the file back to its newest lines, and readLog returns the
 * non-blank lines while holding fileLock. Lines built here all start with "<millis> | ", the form
 * extractTimestamp parses.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.care.background.TaskRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class AppRestrictionLogManager {
    /**
     * Target size of the file: trimLogFile acts only once the file is larger than this, and the
     * lines it keeps, trim marker included, must fit within it.
     */
    private static final int LOG_FILE_MAX_BYTES = 500 * 1024; // 500KB
    /**
     * Five times the target, 2,560,000 bytes; a file beyond this is deleted and restarted with one
     * event line instead of being trimmed line by line.
     */
    private static final int LOG_FILE_RESET_BYTES = LOG_FILE_MAX_BYTES * 5; // 2.5MB
    private static final String LOG_DIR_NAME = "logs";
    private static final String LOG_FILE_NAME = "app_restriction_log.txt";
    private static final String LOG_META_PREFS_NAME = "app_restriction_log_meta";
    private static final String LOG_META_KEY_CREATED_AT_MS = "created_at_ms";
    private static final String TAG = "DC.AppRestrictionLogManager";

    /**
     * When enqueue finds this many lines waiting, it first drops a third of them, 1365.
     */
    private static final int MAX_PENDING_LOG_LINES = 4096;  // max lines buffered before a flush
    /**
     * Set once by getInstance and reused afterwards.
     */
    public static AppRestrictionLogManager instance;

    /**
     * Set by scheduleFlush just before it submits a flush task; while it is true, further
     * scheduleFlush calls submit nothing.
     */
    public final AtomicBoolean flushScheduled = new AtomicBoolean(false);
    /**
     * readLog takes this lock, waiting up to 500 ms, for the whole read of the file.
     */
    public final ReentrantLock fileLock = new ReentrantLock();
    /**
     * Lines waiting to be written, oldest first; enqueue changes it only while holding lockObject.
     */
    public final ArrayDeque<String> pendingLines = new ArrayDeque<>();
    /**
     * Null when the preferences couldn't be opened; persistCreatedAt then keeps the creation time
     * in memory only.
     */
    public final SharedPreferences metaPrefs;
    /**
     * When false, enqueue drops every line and readLog returns STORAGE_NOT_READY.
     */
    public final boolean logDirReady;
    public final File logFile;
    public final ThreadPoolExecutor flushExecutor;
    /**
     * Stays -1 until persistCreatedAt stores a positive creation time.
     */
    public volatile long createdAtMs = -1L;
    public final Object lockObject = new Object();

    public AppRestrictionLogManager(Context context) {
        boolean ready = false;
        File file;
        try {
            // The directory counts as ready if it already exists as a directory or mkdirs creates
            // it; a plain file named logs in its place makes mkdirs fail, so it stays not ready.
            File logDir = new File(context.getFilesDir(), LOG_DIR_NAME);
            if (logDir.exists() && logDir.isDirectory()) {
                ready = true;
            } else if (logDir.mkdirs()) {
                ready = true;
            } else {
                ready = false;
            }
            if (!ready) {
                Log.w(TAG, "Failed to create log directory: " + logDir.getAbsolutePath());
            }
            // The File is built even when the directory isn't ready; only an exception while
            // resolving it leaves logFile null.
            file = new File(logDir, LOG_FILE_NAME);
        } catch (Exception e) {
            Log.e(TAG, "Failed to resolve log directory", e);
            file = null;
        }
        this.logDirReady = ready;
        this.logFile = file;
        SharedPreferences preferences = null;
        try {
            preferences = context.getSharedPreferences(LOG_META_PREFS_NAME, Context.MODE_PRIVATE);
        } catch (Exception e) {
            Log.w(TAG, "Failed to access log metadata preferences", e);
        }
        this.metaPrefs = preferences;
        // One worker and a queue of one: when the worker is busy and the slot is taken,
        // DiscardOldestPolicy drops the queued task to make room for the new one instead of
        // rejecting it.
        this.flushExecutor = new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(1),
                new AppRestrictionLogThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Example: event "buffer_drop" with details "removed=1365, maxPending=4096" gives "<current
     * millis> | [system] buffer_drop | removed=1365, maxPending=4096".
     */
    public static String formatSystemEvent(String event, String details) {
        String sanitized = "[system] " + event + " | " + details;
        return System.currentTimeMillis() + " | " + sanitized;
    }

    /**
     * Returns "none" for null or empty input and "unknown" when there is no " | " after the first
     * character or the text before it has a non-digit. Examples: "123 | x" gives "123", " | x" and
     * "12a | x" give "unknown".
     */
    public static String extractTimestamp(String line) {
        if (line == null || line.isEmpty()) {
            return "none";
        }
        int delimiterIndex = line.indexOf(" | ");
        if (delimiterIndex > 0) {
            String ts = line.substring(0, delimiterIndex).trim();
            if (!ts.isEmpty()) {
                for (int i = 0; i < ts.length(); i++) {
                    if (!Character.isDigit(ts.charAt(i))) {
                        return "unknown";
                    }
                }
                return ts;
            }
        }
        return "unknown";
    }

    /**
     * The application context is stored, so the singleton never holds on to the caller's activity
     * or other short-lived context.
     */
    public static synchronized AppRestrictionLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppRestrictionLogManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Counts the UTF-8 bytes a line takes in the file plus one for its newline; "abc" gives 4, "é"
     * gives 3, and null counts as 1.
     */
    public static long lineByteSize(String line) {
        if (line == null) {
            return 1L;
        }
        return line.getBytes(StandardCharsets.UTF_8).length + 1L;
    }

    /**
     * Appends each line plus a newline in UTF-8; an empty list does nothing, and logFile must not
     * be null. An IOException from the write reaches the caller, and no creation time is recorded
     * then.
     */
    public final void appendLines(ArrayList<String> lines) throws IOException {
        if (lines.isEmpty()) {
            return;
        }

        // Checked before opening the stream, because opening it in append mode creates the file.
        boolean wasMissingFile = !logFile.exists();
        long createdAt = -1L;
        if (wasMissingFile) {
            String firstTimestamp = extractTimestamp(lines.get(0));
            if (!"none".equals(firstTimestamp) && !"unknown".equals(firstTimestamp)) {
                try{
                    createdAt = Long.parseLong(firstTimestamp);
                } catch (NumberFormatException ignored) {}
            }
        }
        try (FileOutputStream fos = new FileOutputStream(logFile, true);
             OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
             BufferedWriter bw = new BufferedWriter(writer)) {
            for (String line : lines) {
                bw.write(line);
                bw.write('\n');
            }
        }

        // If the first line had no usable timestamp, or it parsed to zero or less, the current
        // time becomes the creation time.
        if (wasMissingFile && logFile.exists()) {
            if(createdAt > 0) {
                persistCreatedAt(createdAt);
            } else {
                persistCreatedAt(System.currentTimeMillis());
            }
        }
    }

    /**
     * Zero or negative times are ignored; otherwise the in-memory value is updated first, and
     * apply writes the preference without blocking, with a failure only logged.
     */
    public final void persistCreatedAt(long timestampMs) {
        if (timestampMs <= 0) return;
        createdAtMs = timestampMs;
        SharedPreferences prefs = metaPrefs;
        if (prefs != null) {
            try {
                prefs.edit().putLong(LOG_META_KEY_CREATED_AT_MS, timestampMs).apply();
            } catch (Exception e) {
                Log.w(TAG, "Failed to persist log createdAt metadata", e);
            }
        }
    }

    /**
     * The checks run in a fixed order, each with its own StorageResult: directory not ready, file
     * missing or unreadable, lock not obtained in 500 ms, interrupted, read failure, success.
     */
    public final RestrictionReadResult readLog() {
        if (!logDirReady) {
            return new RestrictionReadResult(new ArrayList<>(), StorageResult.STORAGE_NOT_READY);
        }

        final ReentrantLock lock = fileLock;
        boolean locked = false;
        ArrayList<RestrictionLogEntry> entries = new ArrayList<>();

        final File file = logFile;
        // Checked before taking the lock, so a missing file returns at once without waiting.
        if (!file.exists() || !file.canRead()) {
            return new RestrictionReadResult(entries, StorageResult.FILE_UNAVAILABLE);
        }

        try {
            locked = lock.tryLock(500, TimeUnit.MILLISECONDS);
            if (!locked) {
                Log.w(TAG, "Read skipped due to lock timeout: 500ms");
                return new RestrictionReadResult(entries, StorageResult.LOCK_TIMEOUT);
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), java.nio.charset.StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines that are empty or only whitespace are skipped; any other line is
                    // wrapped whole in a RestrictionLogEntry.
                    if (!line.trim().isEmpty()) {
                        entries.add(new RestrictionLogEntry(line));
                    }
                }
            }
            return new RestrictionReadResult(entries, StorageResult.SUCCESS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.w(TAG, "Read interrupted while waiting for file lock", e);
            return new RestrictionReadResult(entries, StorageResult.INTERRUPTED);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read log file", e);
            return new RestrictionReadResult(entries, StorageResult.IO_ERROR);

        } finally {
            // Unlocks only if tryLock succeeded, since unlocking a lock this thread doesn't hold
            // throws.
            if (locked) {
                lock.unlock();
            }
        }
    }

    public final void enqueue(final String rawLine) {
        // rawLine must not be null, as calling isEmpty on it would throw.
        if (rawLine.isEmpty()) return;
        if (!logDirReady) return;
        synchronized (lockObject) {
            try {
                // Example: at 4096 waiting lines, 1365 oldest are removed, leaving 2731; the
                // buffer_drop marker and the new line then bring it to 2733.
                if (pendingLines.size() >= MAX_PENDING_LOG_LINES) {
                    int drop = MAX_PENDING_LOG_LINES / 3;
                    for (int i = 0; i < drop; i++) {
                        pendingLines.pollFirst();
                    }
                    pendingLines.add(formatSystemEvent("buffer_drop",
                            "removed=" + drop + ", maxPending=" + MAX_PENDING_LOG_LINES));
                    Log.w(TAG, "Buffer overflow, dropped " + drop + " oldest entries");
                }
                // The "<millis> | " prefix lets appendLines and trimLogFile read this line's time
                // back through extractTimestamp.
                pendingLines.add(System.currentTimeMillis() + " | " + rawLine);
            } catch (Exception e) {
                Log.e(TAG, "Failed to buffer log", e);
            }
        }

        // Called after leaving the synchronized block, so lockObject isn't held while the task is
        // submitted.
        scheduleFlush();
    }

    public final void scheduleFlush() {
        // Only the call that flips the flag from false to true submits a task; concurrent callers
        // return here.
        if (!flushScheduled.compareAndSet(false, true)) {
            return;
        }
        try {
            flushExecutor.execute(new TaskRunnable(10, this));
        } catch (RuntimeException e) {
            flushScheduled.set(false);
            Log.e(TAG, "Failed to schedule flush task", e);
        }
    }

    /**
     * Does nothing while the file is missing or at most 512,000 bytes.
     */
    public final void trimLogFile() {
        File file = logFile;
        if (!file.exists() || file.length() <= LOG_FILE_MAX_BYTES) {
            return;
        }

        long fileLength = file.length();
        // fileLength was read once above, so this test and the logged sizes use the same value.
        if (fileLength > LOG_FILE_RESET_BYTES) {
            Log.w(TAG, "Log file abnormally large (" + fileLength + " bytes), deleting");
            //noinspection ResultOfMethodCallIgnored
            file.delete();

            String eventDetails = "bytes=" + fileLength;
            if (logDirReady) {
                String eventLine = formatSystemEvent("file_reset", eventDetails);
                // The result of delete is ignored, so the file is checked again; only when it is
                // gone does the reset line set a new creation time.
                boolean wasMissing = !file.exists();
                long createdAt = -1;
                if(wasMissing) {
                    String firstTimeStamp = extractTimestamp(eventLine);
                    if (!"none".equals(firstTimeStamp) && !"unknown".equals(firstTimeStamp)) {
                        try{
                            createdAt = Long.parseLong(firstTimeStamp);
                        } catch (NumberFormatException ignored) {}
                    }
                }
                try (FileOutputStream fos = new FileOutputStream(file, true);
                     OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                     BufferedWriter bw = new BufferedWriter(writer)) {
                    bw.write(eventLine);
                    bw.write('\n');

                    if (wasMissing && file.exists()) {
                        if (createdAt > 0) {
                            persistCreatedAt(createdAt);
                        } else {
                            persistCreatedAt(System.currentTimeMillis());
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Failed to write system event: file_reset", e);
                } catch (Exception e) {
                    Log.e(TAG, "Unexpected error while writing system event: file_reset", e);
                }
            }
            return;
        }

        // Keep the most recent entries first, then append the trim marker as the final line.
        ArrayDeque<String> retained = new ArrayDeque<>();
        long retainedBytes = 0L;
        int removedLines = 0;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), java.nio.charset.StandardCharsets.UTF_8))) {
            String line;
            // A sliding window: each line is added at the end, and the oldest lines are dropped
            // while the kept total is over the target, so only the newest lines that fit remain.
            while ((line = reader.readLine()) != null) {
                retained.addLast(line);
                retainedBytes += lineByteSize(line);
                while (!retained.isEmpty() && retainedBytes > LOG_FILE_MAX_BYTES) {
                    String removed = retained.pollFirst();
                    retainedBytes -= lineByteSize(removed);
                    removedLines++;
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to trim log file", e);
            return;
        }
        // The byte count adds one per line, so totals can come out lower than file length; for
        // example a 512,001-byte file with no final newline sums to 512,000, nothing is removed,
        // and the file is left as it is.
        if (removedLines <= 0) {
            return;
        }

        String summaryLine;
        // Adding the marker line can push the total past the target, so the oldest kept line is
        // dropped and the marker rebuilt with the new count and oldest timestamp until it fits; an
        // empty window gives "none" as newOldestTs.
        while (true) {
            String eventDetails = "removedLines=" + removedLines
                    + ", fromBytes=" + fileLength
                    + ", maxBytes=" + LOG_FILE_MAX_BYTES
                    + ", newOldestTs=" + extractTimestamp(retained.peekFirst());
            summaryLine = formatSystemEvent("file_trim", eventDetails);
            if (retainedBytes + lineByteSize(summaryLine) <= LOG_FILE_MAX_BYTES || retained.isEmpty()) {
                break;
            }
            String removed = retained.pollFirst();
            retainedBytes -= lineByteSize(removed);
            removedLines++;
        }

        // Opened without append, so the file is replaced by the kept lines followed by the marker.
        try (FileOutputStream fos = new FileOutputStream(file, false);
             OutputStreamWriter writer = new OutputStreamWriter(fos, java.nio.charset.StandardCharsets.UTF_8);
             BufferedWriter bw = new BufferedWriter(writer)) {
            for (String line : retained) {
                bw.write(line);
                bw.write('\n');
            }
            bw.write(summaryLine);
            bw.write('\n');
        } catch (IOException e) {
            Log.e(TAG, "Failed to trim log file", e);
        }
    }
}
