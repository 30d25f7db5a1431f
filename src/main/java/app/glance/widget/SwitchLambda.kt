/*
 * Packs many unrelated zero-argument actions into one function type: the kind given at
 * construction picks the branch that invoke runs, and payload is cast to whatever that branch
 * needs. Nine branches run only for their effect and return Unit, while the others return a value
 * such as a data store, classpath roots, an input method service, an input connection, a
 * preferences path, a size map or a database helper. The object keeps nothing but kind and
 * payload, so every call re-runs its branch. Any caching lives in shared objects, guarded by their
 * own locks.
 */
package app.glance.widget

import android.database.sqlite.SQLiteOpenHelper
import android.os.Trace
import android.util.SizeF
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.datastore.preferences.core.Preferences
import bufferio.Buffers
import content.ContentHolder
import content.ContentSource
import coroutines.CoroutineLauncher
import z5.f_2 as HelperConfig
import z5.e_2 as OpenHelper
import errors.RuntimeErrors
import frames.FrameClock
import frames.FrameTickTask
import app.backup.SupportUtils
import handles.Handle
import hosting.HostNode
import hosting.HostOwner
import hosting.StoreInstaller
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import store.ManagedValuesStore
import nodes.TreeNode
import pathio.FsPaths
import pathio.SystemFileSystems
import pathio.ZipArchiveFs
import positioning.PositionDispatcher
import refresh.RefreshTarget
import regions.RegionFlag
import resourcefilter.ResourcePaths
import slots.Slot
import sources.SourceItem
import storagefiles.PreferenceFiles
import store.ActiveFiles
import support.SharedHelper
import support.ViewRef
import zipindex.CentralDirectoryRecord
import zipindex.ClasspathRoots
import zipindex.ZipEntryInfo
import zipindex.ZipReading

/**
 * Function object whose body is selected by [kind]; [payload] is the value it works on.
 */
class SwitchLambda(@JvmField val kind: Int, @JvmField val payload: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The node argument is not kept; only the owner becomes the payload, and kind 3 just casts it.
     */
    constructor(owner: HostOwner, node: HostNode) : this(3, owner)
    /**
     * Kind 13 calls this producer on each invoke and checks the file it returns.
     */
    constructor(fileProducer: Function0<*>) : this(13, fileProducer)

    /**
     * Each branch casts payload to its own expected type, so a payload that does not match its
     * kind fails with ClassCastException when invoked, not when constructed.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // The state's value is read and then dropped, and the branch returns Unit, so only the
            // effect of the read counts.
            0 -> {
                ((payload as ObservedStateHolder).observedState as androidx.compose.runtime.y2_2<*>).value
                Unit
            }
            1 -> {
                val manager = payload as WidgetManagerStore
                // The lock covers the check, the deletion and the store, so concurrent first calls
                // cannot each create a data store.
                synchronized(WidgetManagerStore.lock) {
                    var dataStore = WidgetManagerStore.cachedDataStore
                    // Only while nothing is cached is the plain "GlanceAppWidgetManager" file
                    // deleted, not the store's preferences_pb file; later calls return the cached
                    // instance under the same lock.
                    if (dataStore == null) {
                        val file = PreferenceFiles.dataStoreFile(manager.context, "GlanceAppWidgetManager")
                        (if (file.exists()) file else null)?.delete()
                        // The first delegated property is used, so the store comes from the same
                        // delegate on every first creation.
                        dataStore = WidgetManagerStore.dataStoreDelegate.getValue(
                            manager.context,
                            ManagerProperties.delegatedProperties[0]
                        )
                        WidgetManagerStore.cachedDataStore = dataStore
                    }
                    dataStore
                }
            }
            2 -> {
                val delegate = (payload as TreeNode).delegate
                // Both delegates get the flag; the lookahead one is optional and is skipped when
                // null.
                delegate.measureDelegate.layoutPending = true
                delegate.lookaheadDelegate?.layoutPending = true
                Unit
            }
            3 -> {
                payload as HostOwner
                Unit
            }
            4 -> {
                val store = (payload as StoreInstaller).holder.store as ManagedValuesStore
                // A disposed store is skipped without error; a live store must not already be
                // entered, so installing it twice reaches the failure.
                if (!store.isDisposed) {
                    if (store.isEntered) {
                        RuntimeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    // The flag is set only after enter returns, so a throwing enter leaves the
                    // store marked as not entered.
                    store.isEntered = true
                }
                Unit
            }
            5 -> {
                ((payload as Ref.ObjectRef<*>).element as Function0<*>).invoke()
                Unit
            }
            6 -> {
                val dispatcher = payload as PositionDispatcher
                // The pending request is cleared before dispatching, so while dispatch runs the
                // field no longer holds this request.
                dispatcher.pendingDispatch = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    // Closed in finally so the trace section is ended even when dispatch throws.
                    Trace.endSection()
                }
                Unit
            }
            7 -> {
                val classLoader = payload as ClassLoader
                // Resources for the empty name are the classpath's root directories; only file
                // URLs are kept, each paired with the system file system.
                val directoryRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol == "file") {
                        Pair(SystemFileSystems.system, FsPaths.fromFile(File(url.toURI())))
                    } else {
                        null
                    }
                }
                // Every jar on the classpath carries a manifest, so its URL leads back to the jar
                // file itself.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val location = url.toString()
                    if (!location.startsWith("jar:file:")) return@mapNotNull null
                    val separator = location.lastIndexOf("!")
                    if (separator == -1) return@mapNotNull null
                    // The "jar:" prefix and everything from the last "!" are cut off:
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar".
                    val jarPath = FsPaths.fromFile(File(URI.create(location.substring(4, separator))))
                    val fileSystem = SystemFileSystems.system
                    val zipFileSystem = fileSystem.openReadOnly(jarPath).use { access ->
                        var scanOffset = access.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + access.size())
                        }
                        // The comment length is an unsigned 16-bit value, at most 65535, so
                        // scanning back 65536 bytes past the last possible start covers any
                        // comment.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var commentByteCount = 0
                        lateinit var record: CentralDirectoryRecord
                        // Scan backwards for the end of central directory record.
                        while (true) {
                            val eocd = Buffers.buffer(access.source(scanOffset))
                            try {
                                // End of central directory signature.
                                if (eocd.readIntLe() == 101010256) {
                                    // Short fields are masked with 0xffff so values above 32767
                                    // stay positive instead of turning negative.
                                    val diskNumber = eocd.readShortLe().toInt() and 0xffff
                                    val diskWithCentralDirectory = eocd.readShortLe().toInt() and 0xffff
                                    val entryCount = (eocd.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = eocd.readShortLe().toInt() and 0xffff
                                    // Only single-disk archives are read: entry counts must match
                                    // and both disk numbers must be zero.
                                    if (entryCount != totalEntryCount.toLong() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The four skipped bytes sit between the entry counts and the
                                    // directory offset and are not needed.
                                    eocd.skip(4L)
                                    // The offset is masked to read it as an unsigned 32-bit value,
                                    // so offsets beyond 2 GB stay positive.
                                    val centralDirectoryOffset = eocd.readIntLe().toLong() and 0xffffffffL
                                    commentByteCount = eocd.readShortLe().toInt() and 0xffff
                                    record = CentralDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    eocd.readString(commentByteCount)
                                    break
                                }
                            } finally {
                                eocd.close()
                            }
                            // Not found here: step back one byte and try again, failing once the
                            // search window is used up.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // The locator is read as 4+4+8+4 = 20 bytes and sits right before the end
                        // record, so it is looked for 20 bytes earlier.
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            Buffers.buffer(access.source(zip64LocatorOffset)).use { locator ->
                                // Zip64 end of central directory locator signature.
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithZip64Record = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // A total disk count other than one, or a nonzero disk for the
                                    // record, means a spanned archive.
                                    if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    Buffers.buffer(access.source(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLe()
                                        // Zip64 end of central directory record signature.
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipReading.toHexString(101075792) +
                                                    " but was " + ZipReading.toHexString(signature)
                                            )
                                        }
                                        // Skips the leading fields up to the disk numbers.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val diskWithCentralDirectory = zip64.readIntLe()
                                        val entryCount = zip64.readLongLe()
                                        if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64.skip(8L)
                                        val centralDirectoryOffset = zip64.readLongLe()
                                        // The 64-bit count and offset replace the 16 and 32-bit
                                        // ones, but the comment length still comes from the
                                        // classic record.
                                        record = CentralDirectoryRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }
                        val centralDirectoryOffset = record.centralDirectoryOffset
                        val entries = ArrayList<ZipEntryInfo>()
                        Buffers.buffer(access.source(centralDirectoryOffset)).use { directory ->
                            for (index in 0L until record.entryCount) {
                                val entry = ZipReading.readEntry(directory)
                                // A local header at or after the central directory start cannot be
                                // valid, so the archive is rejected.
                                if (entry.offset >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries whose path is not kept are read and dropped, so the
                                // index holds only the kept paths.
                                if (ResourcePaths.keepPath(entry.canonicalPath)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        // The opened file is closed by use once the index is built; the resulting
                        // file system keeps the jar path and the system file system.
                        ZipArchiveFs(jarPath, fileSystem, ZipReading.buildIndex(entries))
                    }
                    // Every jar is exposed from its root.
                    Pair(zipFileSystem, ClasspathRoots.ROOT)
                }
                // Directory roots come first in the result, then jar roots.
                directoryRoots + jarRoots
            }
            8 -> {
                (payload as RefreshTarget).refresh()
                Unit
            }
            9 -> {
                val file = payload as File
                synchronized(ActiveFiles.lock) {
                    // Removing the absolute path lets the same file be claimed again, however it
                    // was first named.
                    ActiveFiles.activePaths.remove(file.absolutePath)
                }
                Unit
            }
            // Returns the input method service from the view's own context.
            10 -> ((payload as SharedHelper).target as View).context.getSystemService("input_method") as InputMethodManager
            11 -> {
                // False makes the connection a non-full editor.
                BaseInputConnection((payload as ViewRef).view as View, false)
            }
            12 -> {
                val clock = payload as FrameClock
                val now = (clock.timeSource.invoke() as Number).toLong()
                val elapsed = Ref.LongRef()
                val frameDuration = Ref.LongRef()
                synchronized(clock.lock) {
                    // Both values are taken under the clock's lock so the last frame time and the
                    // rate come from one consistent state.
                    elapsed.element = now - clock.lastFrameTime
                    // Nanoseconds per frame by integer division: 60 fps gives 16666666; a rate of
                    // 0 throws ArithmeticException.
                    frameDuration.element = 1000000000L / clock.framesPerSecond
                }
                // The frame work runs on the clock's scope; this call returns without waiting for
                // it.
                CoroutineLauncher.launch(clock.scope, null, null, FrameTickTask(elapsed, frameDuration, clock, now, null), 3)
                Unit
            }
            13 -> {
                val file = (payload as Function0<*>).invoke() as File
                // Only the extension is checked: "settings.preferences_pb" passes, while
                // "settings.pb" or a file with no extension throws.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb"
                    )
                }
                // The absolute file is used, so a relative file turns into a path independent of
                // the working directory.
                FsPaths.fromFile(file.absoluteFile)
            }
            14 -> (payload as androidx.compose.runtime.a_2).m()
            // A fresh array of nulls, one slot per source item, to be filled later.
            15 -> arrayOfNulls<Slot>((payload as Array<SourceItem>).size)
            16 -> {
                val grid = payload as SupportUtils
                // Maps each region flag to a (minimum, maximum) pair of sizes; most maximums are
                // the next threshold minus 1, so neighbouring ranges meet without overlapping,
                // e.g. a small threshold of 100 ends the first range's width at 99.
                mapOf(
                    RegionFlag(1) to Pair(SizeF(grid.getDensity(), grid.getPaddingStart()), SizeF(grid.getSmallWidthThreshold() - 1.0f, grid.getPaddingEnd() - 1.0f)),
                    RegionFlag(2) to Pair(SizeF(grid.getSmallWidthThreshold(), grid.getPaddingStart()), SizeF(grid.getMediumWidthThreshold() - 1.0f, grid.getPaddingEnd() - 1.0f)),
                    RegionFlag(8) to Pair(SizeF(grid.getSmallWidthThreshold(), grid.getPaddingEnd()), SizeF(grid.getMediumWidthThreshold() - 1.0f, grid.getPaddingTop() - 1.0f)),
                    RegionFlag(4) to Pair(SizeF(grid.getMediumWidthThreshold(), grid.getPaddingStart()), SizeF(grid.getLargeWidthThreshold(), grid.getPaddingEnd() - 1.0f)),
                    RegionFlag(16) to Pair(SizeF(grid.getMediumWidthThreshold(), grid.getPaddingEnd()), SizeF(grid.getLargeWidthThreshold(), grid.getPaddingTop() - 1.0f)),
                    RegionFlag(32) to Pair(SizeF(grid.getMediumWidthThreshold(), grid.getPaddingTop()), SizeF(grid.getLargeWidthThreshold(), grid.getPaddingBottom() - 1.0f)),
                    RegionFlag(64) to Pair(SizeF(grid.getMediumWidthThreshold(), grid.getPaddingBottom()), SizeF(grid.getLargeWidthThreshold(), grid.getHeightDp()))
                )
            }
            17 -> (payload as ContentHolder).value
            18 -> (payload as ContentSource).provide()
            19 -> payload as Handle
            else -> {
                // Any kind not listed above lands here, including negative values.
                val config = payload as HelperConfig
                val context = config.context
                val name = config.name
                val helper: SQLiteOpenHelper
                // A named database is placed in the no-backup directory only when asked; otherwise
                // the name is passed through as is, null included.
                if (name != null && config.useNoBackupDirectory) {
                    val path = File(context.noBackupFilesDir, name).absolutePath
                    helper = OpenHelper(context, path, SharedHelper(24), config.callback, config.allowDataLossOnRecovery)
                } else {
                    helper = OpenHelper(context, config.name, SharedHelper(24), config.callback, config.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set on the helper after it is built, before it is
                // returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }
        }
    }
}
