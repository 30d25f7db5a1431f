/*
 * Runs one widget update step on a DcWidgetService's glanceWidgetManager, chosen by the index
 * given at construction. Indexes 0 to 7 cast the held object to DcWidgetService, while any other
 * index treats it as a suspending block and returns its result. Index 5 reads and then clears the
 * shared GlanceWidgetService.delayMillis.
 */
package app.continuation

import android.util.Log

import com.samsung.android.sm.widgetapp.DcWidgetService

import app.widget.memory.RamUsageData
import app.widget.util2.AppUtils

/*
 * Suspending widget update tasks of the DcWidgetService, selected by index
 */

class GlanceWidgetUpdateCoroutine (
    private val index: Int,
    private val self: Any
) {
    /** The form the service's handlers build it in: the service, the caller's continuation (unused) and the index. */
    constructor(self: Any, completion: Any?, index: Int) : this(index, self)

    /**
     * Returns Unit for indexes 0 to 7 and the block's own result for any other index.
     */
    suspend fun run(): Any? {
        when (index) {
            0, 1, 7 -> {
                (self as DcWidgetService).glanceWidgetManager.updateAllWidgetUi()
            }

            2 -> {
                val mgr = (self as DcWidgetService).glanceWidgetManager
                Log.i("SmWidget.Glance.WidgetManager", "updateWidgetPeriodically")
                mgr.updateAllWidgetUi()
            }

            3 -> {
                (self as DcWidgetService).glanceWidgetManager.handleRefreshClick()
            }

            4 -> {
                val mgr = (self as DcWidgetService).glanceWidgetManager
                Log.i("SmWidget.Glance.WidgetManager", "updateScanning")
                // Start the progress from the current size
                val repo = AppUtils.getInstance(mgr.context)
                // Current and starting sizes get the same total, so progress starts with no
                // change; a total of 500 sets both to 500.
                val size = (repo.sizeSource as RamUsageData).totalSize()
                repo.currentSize = size
                repo.fromSize = size
                Log.i("SmWidget.Glance.ProgressDataRepository", "updateFromSize")
                mgr.updateWidgets(2, mgr.mainScope)
            }

            5 -> {
                val mgr = (self as DcWidgetService).glanceWidgetManager
                val size = GlanceWidgetService.delayMillis
                // The shared value is reset to 0 after use, so a second index 5 run passes 0
                // unless it is set again.
                mgr.updateProgressSize(size)
                GlanceWidgetService.delayMillis = 0L
            }

            6 -> {
                (self as DcWidgetService).glanceWidgetManager.updateWidgetPreview()
            }

            else -> {
                // Any other index needs self to be a suspending block with no parameters, or the
                // cast throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                return (self as suspend () -> Any?).invoke()
            }
        }

        return Unit
    }
}
