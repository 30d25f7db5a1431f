package app.powermode

import android.content.Context
import android.util.SparseArray

/**
 * The power-mode options keyed by their ids (0 brightness, 1 CPU limit, 2 always-on display, 3 5G,
 * 4 limit apps, 6 refresh rate, 7 cover refresh rate, 10 screen timeout, 11 dark mode, 12 maximum
 * saving, ...). An option counts as chosen when the device has it and it is checked.
 */
class ItemSetCollection(val items: SparseArray<*>?) {

    fun getItem(key: Int): PowerModeToggle? = items?.get(key) as? PowerModeToggle

    fun isChecked(key: Int): Boolean {
        val item = getItem(key) ?: return false
        return item.isSupported() && item.isChecked()
    }

    fun setChecked(context: Context?, key: Int, checked: Boolean) {
        getItem(key)?.setChecked(checked)
    }

    fun isItemSelected(key: Int): Boolean = isChecked(key)

    fun isEnabled(key: Int): Boolean = isChecked(key)

    fun isItemActive(key: Int): Boolean = isChecked(key)

    fun setItemSelected(context: Context?, key: Int, selected: Boolean) = setChecked(context, key, selected)

    fun setEnabled(context: Context?, key: Int, enabled: Boolean) = setChecked(context, key, enabled)

    fun isFeatureEnabled(key: Int): Boolean = isChecked(key)
}
