/*
 * Keeps the app's Glance home-screen widgets in step with memory-cleaning actions and publishes
 * their picker previews. The public suspend entry points refresh shared data through AppUtils and
 * then call updateWidgets with a status code and one of two update blocks. Some call it twice with
 * a delay between, so widgets show one status briefly before returning to status 1. updateWidgets
 * visits every GlanceWidget instance. It first copies a restored widget's settings from its old id
 * to its new id when the restore record is under five minutes old, then runs the update block, and
 * finally redraws all instances. updateWidgetPreview builds preview RemoteViews and hands them to
 * AppWidgetManager through methods looked up by reflection, chosen by the helper's style.
 */
package app.continuation

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.SizeF
import android.util.SparseArray
import android.widget.RemoteViews
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.picker3.widget.WidgetConfigManager
import app.widget.GlanceWidget
import app.powermode3.PowerModeHandler
import app.analytics.ValueUtils
import app.battery.usage.HashUtils
import app.compat.DcFeatureConfig
import app.preview.PreviewKind
import app.preview.AnimationSource
import app.preview.SizeFlag
import app.preview.WidgetPreviewHelper
import app.preview.WidgetSizeUtils
import app.widget.util2.AppUtils
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.SMGlanceWidgetProvider
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import com.samsung.android.util.SemLog
import java.lang.reflect.Method
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import reading.BinaryUnits

private const val TAG = "SmWidget.Glance.WidgetManager"

class GlanceWidgetManager(val context: Context) {

    /**
     * Refreshes the progress sizes, pushes status 4 to every widget, then after two seconds pushes
     * status 1, so status 4 stays visible for that pause.
     */
    suspend fun handleRefreshClick() {
        Log.i(TAG, "refreshButtonClicked")
        AppUtils.getInstance(context).run { refreshProgressSizes() }
        updateWidgets(4, primaryBlock)
        delay(2000L)
        updateWidgets(1, primaryBlock)
    }

    /**
     * A zero amount shows the optimized toast and goes straight to status 1. Any other amount
     * shows the freed-memory toast, holds status 3 for 200 ms, then returns to status 1.
     */
    suspend fun showCleanableRamToast(cleanedRam: Long) {
        Log.i(TAG, "show toast:: cleanable ram size : $cleanedRam")
        val cleanedRamString =
            BinaryUnits.INSTANCE.formatByteSize(context, cleanedRam * 1024).text
        val memoryFreedStr = context.getString(R.string.widget_memory_freed_up, *arrayOf<Any>(cleanedRamString))
        context.setTheme(R.style.AppTheme)
        when {
            cleanedRam == 0L -> {
                // Only the zero branch uses this flag, to pick the tablet wording of the optimized
                // message.
                val isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                sendToast(
                    if (isTablet) {
                        R.string.scoreboard_score_guide_optimized_tablet
                    } else {
                        R.string.scoreboard_score_guide_optimized
                    },
                    ""
                )
                updateWidgets(1, primaryBlock)
            }
            else -> {
                // A message id of -1 goes with a ready-made string, while the zero branch above
                // passes a resource id with an empty string.
                sendToast(-1, memoryFreedStr)
                updateWidgets(3, primaryBlock)
                delay(200L)
                updateWidgets(1, primaryBlock)
            }
        }
    }


    /**
     * Sends the message to a service in this app's own package rather than showing it here. Any
     * exception from startService is logged and swallowed, so callers continue with their widget
     * updates.
     */
    private fun sendToast(msgId: Int, msgStr: String) {
        try {
            val i = Intent("com.samsung.android.sm.ACTION_SHOW_TOAST")
            i.setPackage(context.packageName)
            i.putExtra("EXTRA_TOAST_MSG_STR_ID", msgId)
            i.putExtra("EXTRA_TOAST_MSG", msgStr)
            context.startService(i)
        } catch (e: Exception) {
            Log.w(TAG, "err", e)
        }
    }

    /**
     * Two update blocks, built with indices 0 and 1. The refresh and toast paths pass primaryBlock
     * to updateWidgets, and only updateAllWidgetUi passes secondaryBlock.
     */
    val primaryBlock = WidgetSuspendLambda(this, null, 0)
    val secondaryBlock = WidgetSuspendLambda(this, null, 1)

    /** The block of the scanning update: the primary block. */
    val mainScope: WidgetSuspendLambda
        get() = primaryBlock

    suspend fun updateAllWidgetUi() {
        Log.i(TAG, "updateAllWidgetUi")
        AppUtils.getInstance(context).run { refreshProgressSizes() }
        updateWidgets(1, secondaryBlock)
    }

    /**
     * Loads the usage data, applies it to the sizes, waits two seconds, then runs the toast
     * sequence, which itself issues further status updates.
     */
    suspend fun updateProgressSize(cleanedRam: Long) {
        Log.i(TAG, "updateFixed")
        val pdr = AppUtils.getInstance(context)
        val di = pdr.fileNodeFullData.loadUsage()
        pdr.updateToSize(di)
        delay(2000L)
        showCleanableRamToast(cleanedRam)
    }

    /**
     * For each GlanceWidget id it handles any pending restore of settings and then runs the update
     * block with that id and status. Only after every id has been processed does it redraw all
     * instances.
     */
    internal suspend fun updateWidgets(status: Int, update: suspend (GlanceId, Int) -> Any?) {
        Log.i(TAG, "updateWidget status : $status")
        val context = context
        val manager = GlanceAppWidgetManager(context)
        val widget = GlanceWidget()
        val glanceIds = manager.getGlanceIds(GlanceWidget::class.java)
        for (glanceId in glanceIds) {
            val appWidgetId = manager.getAppWidgetId(glanceId)
            Log.i(TAG, "- glanceId : $glanceId , widgetId : $appWidgetId")
            val oldWidgetId: Int
            // Bundle.getInt returns 0 for a missing key, so a widget without these options reads
            // old and new ids of 0.
            val newWidgetId = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId).run {
                oldWidgetId = getInt("Old_WidgetId")
                getInt("New_WidgetId")
            }
            SemLog.i(TAG, "old widget : $oldWidgetId, new widget : $newWidgetId")
            val restoredPref = context.getSharedPreferences("restored_pref_widget_settings_$oldWidgetId", Context.MODE_PRIVATE)
            // A restore time of 0 or below is the default for a missing key, meaning no restore
            // record exists for the old id.
            if (restoredPref.getLong("pref_key_widget_restored_time", 0L) <= 0L) {
                Log.w(TAG, "restored data empty")
            } else {
                val restoredTime = context.getSharedPreferences("restored_pref_widget_settings_$oldWidgetId", Context.MODE_PRIVATE).getLong("pref_key_widget_restored_time", 0L)
                val currentTime = System.currentTimeMillis()
                SemLog.i(TAG, "current time : $currentTime, restoredTime : $restoredTime")
                // Integer division truncates, so 299999 ms gives 4 minutes and still counts as
                // fresh, while 300000 ms gives 5 and counts as expired.
                val elapsedMin = (currentTime - restoredTime) / 1000 / 60
                if (elapsedMin >= 5L) {
                    Log.w(TAG, "restored data expired")
                    // An expired record is removed in two places: the old id's settings file and
                    // the new id's entry in the restored list. A dump record is then written.
                    context.deleteSharedPreferences("restored_pref_widget_settings_$oldWidgetId")
                    context.getSharedPreferences("restored_widget_list", Context.MODE_PRIVATE)
                        .edit().remove(newWidgetId.toString()).apply()
                    val engine = PowerModeHandler(context)
                    engine.insertDumpRecord("Widget",
                            ValueUtils.buildKey(oldWidgetId, newWidgetId, "delete(oldWidgetId) ", " restored data. remove(newWidgetId) ", " from restoredList"),
                            System.currentTimeMillis())
                } else {
                    // The restored list is keyed by the new id and stores the old id. A value of 0
                    // or below means this new id has not been restored yet, which keeps the copy
                    // from happening twice.
                    val restoredLog = context.getSharedPreferences("restored_widget_list", Context.MODE_PRIVATE).getInt(newWidgetId.toString(), 0)
                    if (restoredLog <= 0) {
                        Log.i(TAG, "restored data success")
                        run {
                            context.getSharedPreferences("restored_widget_list", Context.MODE_PRIVATE)
                                .edit().putInt(newWidgetId.toString(), oldWidgetId).apply()
                            val restoreRequested = WidgetConfig()
                            val restoredSourceConfig = context.getSharedPreferences(
                                    "restored_pref_widget_settings_$oldWidgetId", Context.MODE_PRIVATE
                                )
                            // Reads the old widget's saved settings into a fresh WidgetConfig,
                            // logs and records it, then saves it under the new widget id.
                            WidgetConfigManager.loadConfigFromPreferences(restoredSourceConfig, restoreRequested)
                            Log.i(TAG, "start restore old widget : $oldWidgetId to new widget : $newWidgetId with $restoreRequested")
                            val engine = PowerModeHandler(context)
                            engine.insertDumpRecord("Widget",
                                HashUtils.buildLabeledString(oldWidgetId, newWidgetId, "from (oldWidgetId) ", " restored data. to (newWidgetId) ", " ").append(restoreRequested).toString(),
                                System.currentTimeMillis())
                            WidgetConfigManager(context, newWidgetId).saveConfigToPreferences(restoreRequested)
                        }
                    } else {
                        Log.w(TAG, ValueUtils.buildKey(oldWidgetId, newWidgetId, "(", "-> ", ") already restored."))
                    }
                }
            }
            // NonCancellable lets the update for this id finish even if the calling coroutine is
            // cancelled, for example during the delays in the callers.
            withContext(NonCancellable) { GlanceSizeUpdateCoroutine(update, glanceId, status).run() }
            Log.i(TAG, "glanceId : $glanceId update request done, status : $status")
        }

        for (glanceID in glanceIds) {
            widget.update(context, glanceID)
        }
    }

    suspend fun updateWidgetPreview() {
        Log.i(
            TAG,
            "updateWidgetPreview ${Thread.currentThread().name} start"
        )

        var previews: SparseArray<RemoteViews?>? = null

        val previewHelper = WidgetPreviewHelper(context)
        val availableSizes = setOf(
            SizeFlag(2),
            SizeFlag(4),
            SizeFlag(8),
            SizeFlag(16)
        )
        val availableKinds = setOf(
            SizeFlag(1),
            SizeFlag(2),
            SizeFlag(8)
        )
        // Requests previews for size flags 2, 4, 8 and 16 and kind flags 1, 2 and 8. A null or
        // empty result is only logged below.
        previews = previewHelper.generatePreviews(SMGlanceWidgetProvider::class, availableSizes, availableKinds)

        previewHelper.run {
            val appWidgetManager = this.appWidgetManager
            val appContext = this.context
            val style = this.style

            val source = previews
            if (source == null) {
                Log.e("GWT:SeslAppWidgetPreviewHelper", "${WidgetSizeUtils.logPrefix} Error making widget preview")
            } else if (source.size() == 0) {
                Log.e("GWT:PreviewHelper", "${WidgetSizeUtils.logPrefix} empty widget previews")
            } else {
                val msg = "setWidgetPreviews $style"
                Log.i("GWT:PreviewHelper", "${WidgetSizeUtils.logPrefix} $msg")

                val component = ComponentName(appContext, SMGlanceWidgetProvider::class.java)
                val managerClass = appWidgetManager.javaClass

                // Host styles pass the whole sparse array in one call. The Template style first
                // expands it into one RemoteViews per kind and size.
                when (style) {
                    AnimationSource.HostStyle, AnimationSource.HostKey -> {
                        val result = runCatching {
                            // first throws if no declared method has this name. runCatching
                            // catches that, the stack trace is printed, and the result is dropped.
                            managerClass.declaredMethods
                                .first { member: Method ->
                                    member.isAccessible = true
                                    member.name == "hidden_semSetWidgetPreviewForHost"
                                }
                                .invoke(appWidgetManager, component, source)
                        }
                        result.exceptionOrNull()?.printStackTrace()
                        result.getOrNull()
                    }

                    AnimationSource.Template -> {
                        val availableKinds = PreviewKind.entries
                        val kindCount = 3

                        val availableSizeFlags = WidgetPreviewHelper.sortedSizes
                        // ORs every size flag into one mask. If the sorted sizes were 2, 4, 8 and
                        // 16, the mask would be 30.
                        val availableSizeFlagFlag = availableSizeFlags
                            .fold(0) { acc, sizeFlag ->
                                acc or sizeFlag.value
                            }

                        val inputRemoteViews = source
                        // The array is kind-major: every size for the first kind, then every size
                        // for the next. The hard-coded kindCount of 3 is passed next to it.
                        val previews = availableKinds
                            .flatMap { kind ->
                                val sizeFlag = WidgetSizeUtils.toSizeFlag(kind.value)
                                // Each kind must have an entry in the generated previews.
                                // Otherwise the non-null assertion throws, outside any
                                // runCatching, and ends the method.
                                val defaultRemoteViews = inputRemoteViews.get(sizeFlag)!!
                                availableSizeFlags
                                    .map { flag ->
                                        val sizeFlagFlag = flag.value
                                        // Preview size for this kind and size flag, if one is defined
                                        val size = WidgetPreviewHelper.sizeMaps[sizeFlag]
                                            ?.get(SizeFlag(sizeFlagFlag))
                                            ?.let { SizeF(v1.g_2.width(it.a), v1.g_2.height(it.a)) }
                                        // Looks up getRemoteViewsToApply(Context, SizeF) by
                                        // reflection to get the view for one size. If the lookup
                                        // or the call fails, the error is logged and the kind's
                                        // default RemoteViews is used instead. A size with no
                                        // mapping is passed as null.
                                        runCatching {
                                            val method = defaultRemoteViews.javaClass.declaredMethods
                                                .first { member: Method ->
                                                    member.name == "getRemoteViewsToApply" &&
                                                        member.parameterCount == 2 &&
                                                        member.parameterTypes[0] == Context::class.java &&
                                                        member.parameterTypes[1] == SizeF::class.java
                                                }
                                            method.isAccessible = true
                                            method.invoke(defaultRemoteViews, appContext, size) as RemoteViews
                                        }.onFailure {
                                            Log.e("AppWidgetManager", "getRemoteViewsToApply $it")
                                        }.getOrNull() ?: defaultRemoteViews
                                    }
                            }
                            .toTypedArray()

                        // Hands the component, the size mask, the kind count and the flattened
                        // array to the template preview method. Failures are printed, not thrown.
                        runCatching {
                            managerClass.declaredMethods
                                .first { member: Method ->
                                    member.isAccessible = true
                                    member.name == "hidden_semSetTemplateWidgetPreview"
                                }
                                .invoke(
                                    appWidgetManager,
                                    component,
                                    availableSizeFlagFlag,
                                    kindCount,
                                    previews
                                )
                        }.exceptionOrNull()?.printStackTrace()
                    }
                }
            }
        }
        Log.i("SmWidget.Glance.WidgetManager", "updateWidgetPreview ${Thread.currentThread().name} done")
        // Generates the previews a second time after the publishing step, only to log the result.
        previews = previewHelper.generatePreviews(SMGlanceWidgetProvider::class, availableSizes, availableKinds)
        Log.i(TAG, "preview : $previews")
    }
}
