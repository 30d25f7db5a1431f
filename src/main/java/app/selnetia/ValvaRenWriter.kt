/*
 * Applies a batch of AppData to the provider: mode 0 deletes their rows and any other mode
 * bulk-inserts the ones still installed. ValvaRenRepo.loadValvaRen calls it with mode 0 on its
 * single-thread dispatcher to drop rows whose app is gone.
 */
package app.selnetia

import android.content.ContentValues

import com.samsung.android.sm.core.data.AppData

import app.provider.contract.ValvaRenColumns

class ValvaRenWriter(
    private val apps: ArrayList<AppData>,
    private val repo: ValvaRenRepo,
    private val mode: Int
) {

    // Mode 0 deletes the given apps; any other mode inserts those still installed.
    operator fun invoke() = when (mode) {
        0 -> {
            if (apps.isNotEmpty()) {
                // The selection matches whole row tuples. For apps "a" (userId 10) and "b" (userId
                // 11), it reads (package_name,uid,pre_excepted) IN (VALUES ("a",10,0),("b",11,0)).
                val sb = StringBuilder().apply {
                    append("(")
                    append("package_name")
                    append(",")
                    append("uid")
                    append(",")
                    append("pre_excepted")
                    append(") IN (VALUES ")
                }

                val uri = ValvaRenColumns.CONTENT_URI

                apps.forEach {
                    sb.append("(\"")
                    sb.append(it.packageName)
                    sb.append("\",")
                    sb.append(it.userId)
                    sb.append(",")
                    sb.append(0)
                    sb.append("),")
                }

                // The builder already holds the prefix, so this test always passes. The last
                // character removed is the trailing comma after the final tuple.
                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.length - 1)
                    val selection = sb.append(")").toString()
                    repo.mContext.contentResolver.delete(uri, selection, null)
                }
            }
            Unit
        }

        else -> {
            // Apps that are not installed are skipped. The uid column gets userId as a string and
            // pre_excepted gets 0. bulkInsert runs even if no app is kept.
            val list = ArrayList<ContentValues>()
            apps.forEach {
                if (ValvaRenRepo.isAppInstalled(
                        repo.mContext,
                        it.pkgUid.packageName,
                        it.pkgUid.uid
                    )
                ) {
                    list.add(ContentValues().apply {
                        put("package_name", it.packageName)
                        put("uid", it.userId.toString())
                        put("pre_excepted", 0)
                    })
                }
            }
            repo.mContext.contentResolver.bulkInsert(
                ValvaRenColumns.CONTENT_URI,
                list.toTypedArray()
            )
        }
    }
}
