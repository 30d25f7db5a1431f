/*
 * Holds a root and its path segments, and builds a relative File from a slice of the segments.
 */
package io.files

import java.io.File

data class FilePathComponents(val root: File, val segments: List<String>) {
    fun subPath(beginIndex: Int, endIndex: Int): File {
        if (beginIndex < 0 || beginIndex > endIndex || endIndex > segments.size) {
            throw IllegalArgumentException()
        }
        val newSegments = segments.subList(beginIndex, endIndex)
        // Joins with the platform separator and leaves out root, so segments a, b, c with (1, 3)
        // give b/c.
        val newPath = newSegments.joinToString(File.separator)
        return File(newPath)
    }
}
