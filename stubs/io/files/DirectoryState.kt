// Stand-in for the Kotlin standard library's file tree walk state (kotlin.io.FileTreeWalk's DirectoryState and
// WalkState, as io.files.DirectoryState): a directory being walked, its root, and the next file of the walk (null at
// the end).
package io.files

import java.io.File

abstract class DirectoryState(val root: File) {
    abstract fun next(): File?
}
