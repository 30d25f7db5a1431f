/*
 * Walks one directory level with children first: next returns each entry from a single listing of
 * the root, then the root itself, then null.
 */
package io.files

import java.io.File

class TopDownFileIterator(
    private val walker: FileWalker,
    root: File
) : DirectoryState(root) {

    private var rootVisited = false
    private var children: Array<File>? = null
    private var index = 0
    private var failed = false

    // Children are returned first, the directory itself last.
    override fun next(): File? {
        if (!failed && children == null) {
            children = root.listFiles()
            if (children == null) {
                walker.options.onError?.invoke(
                    root,
                    FileSystemException(root, null, "Cannot list files in a directory")
                )
                // Setting failed stops further listing attempts, so an unreadable directory is
                // reported to onError once and the walk still returns the root.
                failed = true
            }
        }

        children?.let {
            if (index < it.size) {
                return it[index++]
            }
        }

        if (!rootVisited) {
            rootVisited = true
            return root
        }
        
        return null
    }
}
