package app.picker.appdata

import android.graphics.drawable.Drawable
import androidx.picker.model.AppInfo

/**
 * An app row's data: the app, its label and title, icon, and whether it is shown and selected.
 */
interface AppInfoItem : AppInfoData {
    fun getAppInfo(): AppInfo

    fun getTitle(): String

    fun getLabel(): String

    fun setLabel(label: String)

    fun setVisible(visible: Boolean)

    fun isSelected(): Boolean

    fun setSelected(selected: Boolean)

    fun getIcon(): Drawable?

    fun setIcon(icon: Drawable?)
}
