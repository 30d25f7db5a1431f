/*
 * Writes an app list to the exclusion provider according to mode. Mode 0 deletes the rows that
 * match each app's package, uid and pre_excepted = 0 in a single delete call and returns Unit. Any
 * other mode bulk-inserts rows only for apps that are still installed and returns the inserted
 * count.
 */
package app.exclusion

import android.content.ContentValues
import com.samsung.android.sm.core.data.AppData
import app.provider.contract.ValvaRenColumns

class ValvaRenUpdater(private val mode: Int, private val apps: ArrayList<AppData>, private val repo: ValvaRenRepo) {
    fun update(): Any {
        return when (mode) {
            0               -> {
                // With no apps, no delete call is made.
                if (apps.isNotEmpty()) {
                    // Two apps, "a" with uid 0 and "b" with uid 10, give
                    // (package_name,uid,pre_excepted) IN (VALUES ("a",0,0),("b",10,0)).
                    val selection = StringBuilder("(package_name,uid,pre_excepted) IN (VALUES ").apply {
                        apps.forEach { append("(\"${it.packageName}\",${it.uid},0),") }
                        // The builder always starts with text, so this removes the trailing comma
                        // and closes the list.
                        if (isNotEmpty()) deleteCharAt(length - 1).append(")")
                    }.toString()
                    repo.context.contentResolver.delete(ValvaRenColumns.CONTENT_URI, selection, null)
                }
                Unit
            }

            else            -> {
                val values = ArrayList<ContentValues>()
                val c = repo.context
                // Uninstalled apps are skipped. pre_excepted 0 makes the inserted rows match
                // queryValvaRen's selection.
                apps.forEach {
                    if (ValvaRenRepo.isAppInstalled(c, it.pkgUid.packageName, it.pkgUid.uid)) {
                        val data = ContentValues()
                        data.put("package_name", it.packageName)
                        data.put("uid", it.uid.toString())
                        data.put("pre_excepted", 0)
                        values.add(data)
                    }
                }
                repo.context.contentResolver.bulkInsert(ValvaRenColumns.CONTENT_URI, values.toTypedArray())
            }
        }
    }
}
