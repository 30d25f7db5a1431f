package app.picker.viewdata

import app.picker.appdata.AppInfoData

/**
 * An item of the app picker's list: its key among the items and the data it shows.
 */
interface ViewItem {
    fun getKey(): Any?

    fun getData(): AppInfoData
}
