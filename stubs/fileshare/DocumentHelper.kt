// Stand-in for the backup app's file-share helper (as fileshare.DocumentHelper): creates documents under a tree URI,
// reads a document as text and copies a file into a stream, all through the content resolver.
package fileshare

import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

class DocumentHelper(@JvmField val contentResolver: ContentResolver) {
    @JvmField
    val tag: String = "SS[FileShare]DocHelper"

    /** A new document (a directory for MIME_TYPE_DIR) under the directory URI; null when it cannot be made. */
    fun createDocument(dirUri: Uri?, displayName: String, mimeType: String?): Uri? {
        if (dirUri == null) return null
        return try {
            val parent = if (DocumentsContract.isTreeUri(dirUri) && !isDocumentUri(dirUri)) {
                DocumentsContract.buildDocumentUriUsingTree(dirUri, DocumentsContract.getTreeDocumentId(dirUri))
            } else {
                dirUri
            }
            DocumentsContract.createDocument(contentResolver, parent, mimeType ?: "application/octet-stream", displayName)
        } catch (e: Exception) {
            Log.w(tag, "createDocument $dirUri/$displayName", e)
            null
        }
    }

    fun readText(uri: Uri): String =
        contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""

    /** Copies the file into the stream; false when it could not be read. */
    fun copyFileToStream(file: File, out: OutputStream, plan: CopyPlan): Boolean = try {
        FileInputStream(file).use { it.copyTo(out, 32768) }
        out.flush()
        plan.copiedBytes += file.length()
        true
    } catch (e: Exception) {
        Log.w(tag, "copyFileToStream $file", e)
        false
    }

    private fun isDocumentUri(uri: Uri): Boolean {
        val segments = uri.pathSegments
        return segments.size >= 4 && segments[2] == "document"
    }
}
