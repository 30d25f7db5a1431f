package app.powermode

import com.samsung.android.view.SemWindowManager

/**
 * One handler object whose behaviour is picked by kind; value is what it acts on. Kind 17 keeps a glance widget
 * settings screen's fold state: 1 while folded, 0 while open. Only the kinds that are called are written.
 */
class TaggedHandler(@JvmField val kind: Int, @JvmField val value: Any?) : SemWindowManager.FoldStateListener {
    override fun onFoldStateChanged(folded: Boolean) {
        when (kind) {
            17 -> (value as app.widget4.GlanceSettingsBaseActivity).configState = if (folded) 1 else 0
        }
    }

    override fun onTableModeChanged(tableMode: Boolean) {
    }
}
