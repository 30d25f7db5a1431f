/*
 * Packs many small no-argument function bodies into one class: the integer `kind`, fixed at
 * construction, picks which branch of `invoke` runs, and `target` is cast to whatever that branch
 * expects. The branches share no state with one another; each reads or writes only its own target
 * and, in some cases, static fields on other classes guarded by their own locks. Results range
 * from Unit to lazily built singletons, classpath roots read from jar central directories, widget
 * size maps and a configured SQLite helper. A wrong `target` type for the chosen kind fails with a
 * ClassCastException at the cast.
 */
package app.dispatch2

import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.util.SizeF
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.battery2.PolicyInChinaActionHandler
import app.widget.preview.PreviewConfig
import app.widget.preview.PreviewHelper
import app.widget.preview.PreviewUtils
import app.preview.InteractiveGuideStateManager
import app.preview.SizeFlag
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Groups several no-argument lambdas in one class; [kind] selects the body that runs on [target].
 */
class AwaitFlow(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The `extra` argument is accepted but not stored, so this behaves exactly like the
     * two-argument constructor.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * Wraps a supplier under kind 13, so `invoke` calls it and validates the returned file.
     */
    constructor(supplier: () -> Any?) : this(13, supplier)

    /**
     * Any kind outside 0 to 21 reaches the `else` branch, so an unexpected value still builds an
     * SQLite helper rather than failing.
     */
    override fun invoke(): Any? = when (kind) {
        // Only the read of `value` matters here; the value itself is discarded and Unit is
        // returned.
        0 -> {
            ((target as b3.b0_2).j as androidx.compose.runtime.z2_2<*>).value
            Unit
        }

        1 -> {
            val manager = target as b3.r1_2
            // Checks and creates under the shared lock `b3.r1_2.d`, so concurrent first calls
            // build the static store `f` only once and later calls return the cached instance.
            synchronized(b3.r1_2.d) {
                var dataStore = b3.r1_2.f
                if (dataStore == null) {
                    // Before the first creation, a file resolved from the context and the name
                    // "GlanceAppWidgetManager" is deleted if it exists.
                    val file = no.a_2.L(manager.a, "GlanceAppWidgetManager").takeIf { it.exists() }
                    file?.delete()
                    val context = manager.a
                    dataStore = b3.r1_2.e.a(context, b3.i1.a[0]) as o2.h
                    b3.r1_2.f = dataStore
                }
                dataStore
            }
        }

        2 -> {
            val layoutDelegate = (target as e1.f0_2).V
            layoutDelegate.o.K = true
            val lookahead = layoutDelegate.p
            // `p` may be null, so the second flag is set only when that delegate exists, while
            // `o.K` is always set.
            if (lookahead != null) {
                lookahead.H = true
            }
            Unit
        }

        3 -> {
            // Only the cast runs, so the sole effect is a ClassCastException for a wrong target;
            // otherwise Unit.
            target as f1.m1_2
            Unit
        }

        4 -> {
            val store = (target as f1.i1).a.b as d0.c_2
            // When `b` is set the store is left untouched; otherwise a second entry is reported
            // through `e0.a_2.a` before `a()` runs again, and `c` records that entry happened.
            if (!store.b) {
                if (store.c) {
                    e0.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                store.a()
                store.c = true
            }
            Unit
        }

        5 -> {
            ((target as Ref.ObjectRef<*>).element as () -> Any?).invoke()
            Unit
        }

        // Classpath roots: plain directories and the jar files that carry a manifest.
        6 -> {
            val classLoader = target as ClassLoader
            // Only resources with the "file" protocol become directory roots; other URLs for the
            // empty resource name are dropped.
            val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol == "file") {
                    Pair(jp.g_2.a_3, jp.o_2.b(File(url.toURI())))
                } else {
                    null
                }
            }
            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val location = url.toString()
                // Manifest URLs take the form jar:file:<path>!/..., so dropping the first four
                // characters and cutting at the last "!" leaves the file URI of the jar.
                if (!location.startsWith("jar:file:")) return@mapNotNull null
                val separatorIndex = location.lastIndexOf("!")
                if (separatorIndex == -1) return@mapNotNull null
                val zipPath = jp.o_2.b(File(URI.create(location.substring(4, separatorIndex))))
                val fileSystem = jp.g_2.a_3
                val zipFileSystem = fileSystem.f(zipPath).use { fileHandle ->
                    // Scan backwards for the end of central directory record, past a trailing comment.
                    var scanOffset = fileHandle.size() - 22
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + fileHandle.size())
                    }
                    // The trailing comment length is a 16-bit field, so the record can sit at most
                    // 65536 bytes before the last possible start; for example, size 100000 scans
                    // from 99978 down to 34442.
                    val stopOffset = maxOf(scanOffset - 65536L, 0L)
                    var record: kp.d_2? = null
                    var commentByteCount = 0
                    do {
                        val source = a.a_2.g(fileHandle.b(scanOffset))
                        try {
                            if (source.d() == 101010256) {
                                val diskNumber = source.f().toInt() and 0xffff
                                val centralDirectoryDisk = source.f().toInt() and 0xffff
                                val entryCount = (source.f().toInt() and 0xffff).toLong()
                                // Differing entry counts on this disk and in total, or a nonzero
                                // disk number, mean a multi-disk archive, which is rejected.
                                if (entryCount != (source.f().toInt() and 0xffff).toLong() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                // Skips the four-byte central directory size, which is not needed
                                // to locate the entries.
                                source.j(4L)
                                val centralDirectoryOffset = source.d().toLong() and 0xffffffffL
                                commentByteCount = source.f().toInt() and 0xffff
                                record = kp.d_2(entryCount, centralDirectoryOffset, commentByteCount)
                                source.h(commentByteCount)
                            }
                        } finally {
                            source.close()
                        }
                        // After the loop, `scanOffset` still points at the record's start, which
                        // the zip64 locator check below depends on.
                        if (record != null) break
                        scanOffset--
                    } while (scanOffset >= stopOffset)
                    var eocd = record ?: throw IOException("not a zip: end of central directory signature not found")

                    // A zip64 locator right before the record points to the zip64 record that replaces it.
                    val locatorOffset = scanOffset - 20
                    if (locatorOffset > 0L) {
                        a.a_2.g(fileHandle.b(locatorOffset)).use { locator ->
                            if (locator.d() == 117853008) {
                                val recordDisk = locator.d()
                                val zip64RecordOffset = locator.e()
                                // Only a single-disk archive is accepted: the total disk count
                                // must be 1 and the record disk 0.
                                if (locator.d() != 1 || recordDisk != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                a.a_2.g(fileHandle.b(zip64RecordOffset)).use { zip64Source ->
                                    val signature = zip64Source.d()
                                    if (signature != 101075792) {
                                        throw IOException("bad zip: expected " + kp.b_2.b(101075792) + " but was " + kp.b_2.b(signature))
                                    }
                                    // Skips the record size and the version fields to reach the
                                    // disk numbers.
                                    zip64Source.j(12L)
                                    val diskNumber = zip64Source.d()
                                    val centralDirectoryDisk = zip64Source.d()
                                    val entryCount = zip64Source.e()
                                    if (entryCount != zip64Source.e() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips the central directory size to reach its 64-bit offset,
                                    // which replaces the 32-bit one; the comment length is kept
                                    // from the plain record.
                                    zip64Source.j(8L)
                                    val centralDirectoryOffset = zip64Source.e()
                                    eocd = kp.d_2(entryCount, centralDirectoryOffset, commentByteCount)
                                }
                            }
                        }
                    }

                    val centralDirectoryOffset = eocd.b
                    val entries = ArrayList<kp.g_2>()
                    a.a_2.g(fileHandle.b(centralDirectoryOffset)).use { source ->
                        val entryCount = eocd.a
                        var index = 0L
                        // Reads exactly `eocd.a` entries back to back from the central directory
                        // start, keeping only those accepted by `ua.a_2.n`.
                        while (index < entryCount) {
                            val entry = kp.b_2.c(source)
                            // A local header at or beyond the central directory cannot be valid,
                            // so the whole jar is rejected with an IOException.
                            if (entry.g >= centralDirectoryOffset) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            if (ua.a_2.n(entry.a)) {
                                entries.add(entry)
                            }
                            index++
                        }
                    }
                    jp.b0_2(zipPath, fileSystem, kp.b_2.a(entries))
                }
                // Every jar root is paired with the same `kp.f_2.c` value, while directory roots
                // use `jp.g_2.a_3` as their file system.
                Pair(zipFileSystem, kp.f_2.c)
            }
            fileRoots + jarRoots
        }

        7 -> {
            val owner = target as m1.b_2
            // `g` is cleared before `a()` runs, and the trace section is closed in `finally` so
            // begin and end stay balanced even if `a()` throws.
            owner.g = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                owner.a()
            } finally {
                Trace.endSection()
            }
            Unit
        }

        8 -> {
            (target as n0.t_2).E()
            Unit
        }

        9 -> {
            val lock = o2.g0_2.d
            val file = target as File
            // The path is removed under the same lock `o2.g0_2.d` that guards `c`, so other
            // holders of that lock see a consistent set.
            synchronized(lock) {
                o2.g0_2.c.remove(file.absolutePath)
            }
            Unit
        }

        // Looks up the input method service from the context of the view held in `b`.
        10 -> ((target as l7.c_2).b as View).context.getSystemService("input_method") as InputMethodManager

        // Passing false creates a connection that is not a full editor.
        11 -> BaseInputConnection((target as l7.d_2).a as View, false)

        12 -> {
            val clock = target as q3.g_2
            // The current time comes from the clock's `b` supplier, so tests or callers can
            // control it.
            val timeNanos = (clock.b.invoke() as Number).toLong()
            val friendlyNameRef = Ref.LongRef()
            val selectedValue = Ref.LongRef()
            // Both values are read under `clock.d` so they come from one consistent state; for
            // example `t` = 60 gives a period of 16,666,666 ns, and `t` = 0 throws
            // ArithmeticException.
            synchronized(clock.d) {
                friendlyNameRef.element = timeNanos - clock.u
                selectedValue.element = 1_000_000_000L / clock.t
            }
            vo.b0_2.r(clock.a, null, null, q3.e_2(friendlyNameRef, selectedValue, clock, timeNanos, null), 3)
            Unit
        }

        13 -> {
            val file = (target as () -> Any?).invoke() as File
            check(file.extension == "preferences_pb") {
                "File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb"
            }
            // Reached only when the extension check passes; otherwise IllegalStateException is
            // thrown with the message above, before any path is built.
            jp.o_2.b(file.absoluteFile)
        }

        14 -> (target as androidx.compose.runtime.a_2).m()

        // The new array has the same length as the target array, with every slot null.
        15 -> arrayOfNulls<s6.c_2>((target as Array<yo.g_2>).size)

        16 -> {
            val helper = target as PreviewHelper
            Log.i("GWT:".plus("PreviewHelper"), PreviewUtils.logPrefix.plus(" makeHostKeyPreviewMaps"))
            val appWidgetManager = helper.appWidgetManager
            var infos: List<Bundle> = emptyList()
            try {
                // Hidden API, only reachable through reflection.
                val method = appWidgetManager.javaClass.declaredMethods.firstOrNull {
                    // Accessibility is set on each method visited until the named one is found,
                    // not just on the match.
                    it.isAccessible = true
                    it.name == "hidden_semGetAppWidgetSizeInfos"
                }
                if (method != null) {
                    infos = method.invoke(appWidgetManager) as List<Bundle>
                }
            } catch (e: Exception) {
                Log.e("AppWidgetManager", "getAppWidgetSizeInfos $e")
            }
            val hostKeyMaps = LinkedHashMap<Int, MutableMap<SizeFlag, v1.g_2>>()
            for (bundle in infos) {
                val hostKey = bundle.getInt("hostKey", 0)
                val widgetSize = PreviewUtils.toWidgetSize(bundle.getInt("semWidgetSize", 0))
                // Bundles without a nonzero host key or a known size are skipped.
                if (hostKey != 0 && widgetSize != 0) {
                    val sizeF = bundle.getParcelable("appWidgetSizes", SizeF::class.java)
                    // The parcelable size is packed by `no.a_2.a`; a missing size is stored as 0L.
                    val packedSize = if (sizeF != null) no.a_2.a(sizeF.width, sizeF.height) else 0L
                    val sizeMap = hostKeyMaps.getOrPut(hostKey) { LinkedHashMap() }
                    // The first bundle for a given host key and size wins; later duplicates are
                    // ignored.
                    if (!sizeMap.containsKey(SizeFlag(widgetSize))) {
                        sizeMap[SizeFlag(widgetSize)] = v1.g_2(packedSize)
                    }
                }
            }
            hostKeyMaps
        }

        17 -> {
            // Besides building the map, this branch replaces the shared
            // `PreviewHelper.widgetInfos` with the target list.
            PreviewHelper.widgetInfos = target as List<Nothing>
            // The alternate setting swaps the per-screen cell sizes: screen 1 gets 58 and screen 2
            // gets 60, instead of 60 and 56.
            val useAlternateCells = PreviewConfig.useAlternateCells()
            val cellSizes = mapOf(
                InteractiveGuideStateManager(1) to (if (useAlternateCells) 58 else 60),
                InteractiveGuideStateManager(2) to (if (!useAlternateCells) 56 else 60),
            )
            InteractiveGuideStateManager.all.associateBy(
                { screenType -> PreviewUtils.toScreenKey(screenType.value) },
                { screenType ->
                    (PreviewHelper.widgetSizes as Map<*, *>).keys.associateWith { key ->
                        // Grid span (columns to rows) of each widget size.
                        val (columns, rows) = when ((key as SizeFlag).value) {
                            1 -> 1 to 1
                            2 -> 2 to 1
                            4 -> 4 to 1
                            8 -> 2 to 2
                            16 -> 4 to 2
                            32 -> 4 to 4
                            64 -> 4 to 6
                            else -> 0 to 0
                        }
                        // Cell size plus gaps: for flag 16 (4 by 2) with cell 60, the width is
                        // 3*14 + 240 = 282 and the height is 13 + 120 = 133. `getValue` throws for
                        // a screen value other than 1 or 2.
                        val cellSize = cellSizes.getValue(InteractiveGuideStateManager(screenType.value))
                        v1.g_2(
                            no.a_2.a(
                                ((columns - 1) * 14 + cellSize * columns).toFloat(),
                                ((rows - 1) * 13 + cellSize * rows).toFloat()
                            )
                        )
                    }
                }
            )
        }

        18 -> {
            // Each flag maps to a (lower, upper) pair of sizes; each upper bound is one less than
            // the next grid threshold, so adjacent ranges do not overlap.
            val grid = target as o2.g_2
            mapOf(
                SizeFlag(1) to (SizeF(grid.B(), grid.u()) to SizeF(grid.C() - 1f, grid.v() - 1f)),
                SizeFlag(2) to (SizeF(grid.C(), grid.u()) to SizeF(grid.D() - 1f, grid.v() - 1f)),
                SizeFlag(8) to (SizeF(grid.C(), grid.v()) to SizeF(grid.D() - 1f, grid.w() - 1f)),
                SizeFlag(4) to (SizeF(grid.D(), grid.u()) to SizeF(grid.E(), grid.v() - 1f)),
                SizeFlag(16) to (SizeF(grid.D(), grid.v()) to SizeF(grid.E(), grid.w() - 1f)),
                SizeFlag(32) to (SizeF(grid.D(), grid.w()) to SizeF(grid.E(), grid.x() - 1f)),
                SizeFlag(64) to (SizeF(grid.D(), grid.x()) to SizeF(grid.E(), grid.y())),
            )
        }

        // Returns the `d` field of the target as it is.
        19 -> (target as x0.c_2).d

        20 -> (target as x0.h).C()

        // Returns the target itself once it has passed the cast.
        21 -> target as o0.f_2

        else -> {
            val openHelper = target as z5.f_2
            val context = openHelper.a
            val name = openHelper.b
            // Only a named helper with `d` set gets a database path under the no-backup files
            // directory; otherwise the name `b` is passed through unchanged, even when it is null.
            val helper: SQLiteOpenHelper = if (name != null && openHelper.d) {
                val noBackupFilesDir = context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, name).absolutePath
                z5.e_2(context, absolutePath, PolicyInChinaActionHandler(24), openHelper.c, openHelper.t)
            } else {
                z5.e_2(context, openHelper.b, PolicyInChinaActionHandler(24), openHelper.c, openHelper.t)
            }
            // Write-ahead logging is applied from `v` after construction, before the helper is
            // returned.
            helper.setWriteAheadLoggingEnabled(openHelper.v)
            helper
        }
    }
}
