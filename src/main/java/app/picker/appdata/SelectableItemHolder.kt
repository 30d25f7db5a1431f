package app.picker.appdata

import androidx.picker.loader.select.SelectableItem

/**
 * A row that can be selected, through its selectable item.
 */
interface SelectableItemHolder {
    fun getSelectable(): SelectableItem?
}
