// Stand-in for the diagnostics-reporting SDK's zip helper: packs a file, or every file under a directory, into one
// zip file.
package ziputil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {
    @JvmStatic
    @Throws(IOException::class)
    fun zip(sourcePath: String?, zipPath: String) {
        val source = File(sourcePath ?: throw IOException("No source path"))
        if (!source.exists()) throw IOException("Not found: $sourcePath")
        ZipOutputStream(FileOutputStream(zipPath)).use { out ->
            val base = if (source.isDirectory) source else source.parentFile
            source.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.relativeTo(base!!).path))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
