package app.picker.viewdata

import androidx.picker.features.observable.ObservableProperty
import androidx.picker.features.observable.UpdateObservableProperty
import androidx.picker.features.observable.e_2
import androidx.picker.loader.select.SelectableItem
import app.picker.appdata.AppInfoData
import app.picker.appdata.AppInfoItem
import app.picker.appdata.SelectableItemHolder
import app.power.IconFlow
import app.util.DebugInfoFormatter
import vl.k_2

/**
 * Wraps one AppInfoItem as a list row, delegating its members to appInfoData and explicitly
 * forwarding the setters, so label, visibility and selection changes land on the wrapped item.
 * selectedProperty reads and writes that same item's selection flag through
 * ObservableAppInfoProperty. Equality and hashing cover all five constructor values, while the key
 * comes only from the wrapped app info.
 */
class AppInfoViewData(
    val appInfoData: AppInfoItem,
    val iconFlow: IconFlow,
    val selectableItem: SelectableItem?,
    val spanCount: Int,
    val onActionClick: k_2?,
) : ViewItem,
    AppInfoItem by appInfoData,
    EbsAppsListAdapter,
    SelectableItemHolder {

    /**
     * Kind 0 makes the property read isSelected and call setSelected on appInfoData, so the
     * selection state is not stored in this object.
     */
    val selectedProperty = UpdateObservableProperty(
        ObservableAppInfoProperty(appInfoData, 0)
    )
    val subtitleProperty = ObservableProperty<String>(e_2().also { it.a = "" })

    override fun setLabel(label: String) {
        appInfoData.setLabel(label)
    }

    override fun setVisible(visible: Boolean) {
        appInfoData.setVisible(visible)
    }

    override fun setSelected(selected: Boolean) {
        appInfoData.setSelected(selected)
    }

    /**
     * Always a single-element list holding the title.
     */
    override fun getLabels(): List<String> {
        return listOf(appInfoData.getTitle())
    }

    /**
     * The nullable selectableItem and onActionClick are compared with ==, so two nulls count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppInfoViewData) {
            return false
        }
        if (this.appInfoData != other.appInfoData) {
            return false
        }
        if (this.iconFlow != other.iconFlow) {
            return false
        }
        if (this.selectableItem != other.selectableItem) {
            return false
        }
        if (this.spanCount != other.spanCount) {
            return false
        }
        if (this.onActionClick != other.onActionClick) {
            return false
        }
        return true
    }

    /**
     * Two instances that differ only in spanCount or onActionClick share this key yet are not
     * equal.
     */
    override fun getKey(): Any? {
        return appInfoData.getAppInfo()
    }

    override fun hashCode(): Int {
        var hashCode = this.appInfoData.hashCode()
        val hashCode2 = (this.iconFlow.hashCode() + (hashCode * 31)) * 31
        val itemHashCode = this.selectableItem?.hashCode() ?: 0
        val spanCountHashCode = this.spanCount
        // Uses the same fields as equals; a null selectableItem or onActionClick contributes 0.
        hashCode = DebugInfoFormatter.combineHash(spanCountHashCode, (hashCode2 + itemHashCode) * 31, 31)
        return hashCode + (this.onActionClick?.hashCode() ?: 0)
    }

    override fun getData(): AppInfoData {
        return appInfoData
    }

    override fun getSelectable(): SelectableItem? {
        return selectableItem
    }

    override fun toString(): String {
        return "AppInfoViewData(appInfoData=" + this.appInfoData + ", iconFlow=" + this.iconFlow + ", selectableItem=" + this.selectableItem + ", spanCount=" + this.spanCount + ", onActionClick=" + this.onActionClick + ")"
    }
}
