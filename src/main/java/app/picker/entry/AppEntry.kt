package app.picker.entry

import androidx.picker.model.AppInfo
import app.picker.appdata.AppInfoData

/**
 * A category row's data: the app it stands for, its label and its key in the list.
 */
interface AppEntry : AppInfoData {
    val appInfo: AppInfo

    val label: String

    val key: Any?
}
