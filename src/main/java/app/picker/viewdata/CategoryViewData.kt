package app.picker.viewdata

import androidx.picker.loader.select.CategorySelectableItem
import androidx.picker.loader.select.SelectableItem
import app.picker.appdata.AppInfoData
import app.picker.appdata.SelectableItemHolder
import app.picker.entry.AppEntry
import app.util.DebugInfoFormatter

/**
 * Represents a category row that pairs an AppEntry with its CategorySelectableItem and the names
 * of children that are not shown. The labels come from the entry's label, read once at
 * construction, and the key is the entry's key. Equality and hashing use all three constructor
 * values.
 */
class CategoryViewData(
    val appData: AppEntry,
    val categoryItem: CategorySelectableItem,
    val invisibleChildren: List<String>,
) : ViewItem,
    SelectableItemHolder,
    EbsAppsListAdapter {

    /**
     * Read once at construction; getLabels returns this same list on every call.
     */
    val appDataList = listOf(appData.label)

    override fun getLabels(): List<*> {
        return appDataList
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CategoryViewData) {
                val otherData = other
                if (this.appData != otherData.appData || this.categoryItem != otherData.categoryItem || this.invisibleChildren != otherData.invisibleChildren) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Follows the 31-multiplier pattern over appData, categoryItem and invisibleChildren,
        // matching the fields that equals compares.
        return (this.invisibleChildren.hashCode() + ((this.categoryItem.hashCode() + (this.appData.hashCode() * 31)) * 31))
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder("CategoryViewData(appData=")
        stringBuilder.append(this.appData)
        stringBuilder.append(", selectableItem=")
        stringBuilder.append(this.categoryItem)
        stringBuilder.append(", invisibleChildren=")
        // The child list and the closing ')' go through DebugInfoFormatter.appendWithSuffix, whose
        // result is the returned text.
        return DebugInfoFormatter.appendWithSuffix(stringBuilder, this.invisibleChildren, ')')
    }

    override fun getKey(): Any? {
        return appData.key
    }

    override fun getData(): AppInfoData {
        return appData
    }

    override fun getSelectable(): SelectableItem {
        return categoryItem
    }
}
