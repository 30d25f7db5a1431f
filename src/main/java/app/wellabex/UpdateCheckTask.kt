/*
 * Runs one of two checks chosen by checkType: type 2 reports whether sspcWidgetCnt is positive,
 * and any other type refreshes DatabaseFileUtil and returns Unit.
 */
package app.wellabex

import app.glance2.DatabaseFileUtil

class UpdateCheckTask(private val checkType: Int, private val sspcWidgetCnt: Int = 0) {
    suspend fun run(): Any {
        return when (checkType) {
            2 -> { //check if any Widgets are found
                return (sspcWidgetCnt > 0)
            }
            else -> {
                DatabaseFileUtil.refresh()
                Unit
            }
        }
    }
}
