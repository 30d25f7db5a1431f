/*
 * Walks one directory level lazily and returns the root before its children. The first next call
 * returns the root; later calls return each child in listFiles order, then null.
 */
package io.files

import java.io.File

class BottomUpFileIterator(private val walker: FileWalker, root: File) : DirectoryState(root) {
    private var rootVisited = false
    private var children: Array<File>? = null
    private var index = 0

    override fun next(): File? {
        // 1. Initial call: return the root directory itself.
        if (!rootVisited) {
            rootVisited = true
            return root
        }

        // 2. Subsequent calls: iterate through children of the root.
        if (children == null || index < children!!.size) {
            if (children == null) {
                // Listing happens on the second call, not at construction. A failed listing is
                // reported to the walker's onError handler, if set, and that call returns null; an
                // empty directory also returns null.
                children = root.listFiles()
                if (children == null) {
                    walker.options.onError?.invoke(root, FileSystemException(root, null, "Cannot list files in a directory"))
                }
                if (children == null || children!!.isEmpty()) {
                    return null
                }
            }
            return children!![index++]
        }

        // 3. End of iteration.
        return null
    }
}
