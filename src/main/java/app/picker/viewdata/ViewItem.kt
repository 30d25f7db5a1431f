package app.picker.viewdata

import app.picker.appdata.AppInfoData

/**
 * An item of the app picker's list that shows data: its key among the items and the data it shows.
 */
interface ViewItem : ListItem {
    fun getData(): AppInfoData
}
