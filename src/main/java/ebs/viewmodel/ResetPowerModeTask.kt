package ebs.viewmodel

import android.content.Context
import app.powermode.DisplayHandler
import app.powermode.ItemSetCollection
import app.powermode.MpsmSettings
import com.samsung.android.util.SemLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The task run after adaptive power saving was switched off: power saving that is still on is
 * turned off, with its options put back.
 */
fun ResetPowerModeTask(context: Context): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.IO) {
        val items = MpsmSettings.createItems(context)
        val settings = MpsmSettings().also {
            it.context = context
            it.items = items
            it.itemSets = ItemSetCollection(items)
            it.displayHandler = DisplayHandler(context, items)
        }
        if (settings.isPowerSavingOn()) {
            SemLog.i("ResetPowerModeTask", "turn off power saving after adaptive power saving off")
            settings.setPowerSaving(false)
        }
    }
}
