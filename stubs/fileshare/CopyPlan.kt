// Stand-in for the file-share helper's copy plan: the files of a file or directory, each with the directory document
// it goes into; the directories under the source are created as documents under the target as the plan is made.
package fileshare

import android.net.Uri
import android.provider.DocumentsContract
import java.io.File

class CopyPlan(helper: DocumentHelper, source: File, dstUri: Uri) {
    @JvmField
    val entries: ArrayList<CopyEntry> = ArrayList()

    @JvmField
    var copiedBytes: Long = 0L

    init {
        add(helper, source, dstUri)
    }

    private fun add(helper: DocumentHelper, file: File, dirUri: Uri?) {
        if (file.isDirectory) {
            val subDir = helper.createDocument(dirUri, file.name, DocumentsContract.Document.MIME_TYPE_DIR)
            file.listFiles()?.forEach { add(helper, it, subDir) }
        } else {
            entries.add(CopyEntry(dirUri, file))
        }
    }
}
