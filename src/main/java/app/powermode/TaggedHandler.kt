package app.powermode

import android.content.Context
import app.evtalor.EvtaLor
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.view.SemWindowManager

/**
 * One handler object whose behaviour is picked by kind; value is what it acts on. Kind 17 keeps a glance widget
 * settings screen's fold state: 1 while folded, 0 while open. Kind 25 narrows the packages its filter (value)
 * keeps to launchable non-system apps. Only the kinds that are called are written.
 */
class TaggedHandler(@JvmField val kind: Int, @JvmField val value: Any?) : SemWindowManager.FoldStateListener, EvtaLor {
    override fun onFoldStateChanged(folded: Boolean) {
        when (kind) {
            17 -> (value as app.widget4.GlanceSettingsBaseActivity).configState = if (folded) 1 else 0
        }
    }

    override fun onTableModeChanged(tableMode: Boolean) {
    }

    /** Kind 25: the packages value's filter keeps, less system uids and apps with no launcher entry. */
    override fun filterRestrictable(context: Context, pkgs: HashMap<PkgUid, AppData>): HashMap<PkgUid, AppData> {
        val kept = (value as EvtaLor).filterRestrictable(context, pkgs)
        // The uid is reduced to its per-user app id; ids below 10000 are system ids.
        return HashMap(kept.filter {
            val appId = it.value.uid % 100000
            (appId < 0 || appId >= 10000) &&
                context.packageManager.getLaunchIntentForPackage(it.value.packageName) != null
        })
    }
}
