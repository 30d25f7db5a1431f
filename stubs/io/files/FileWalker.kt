// Stand-in for the Kotlin standard library's file tree walk (kotlin.io.FileTreeWalk, as io.files.FileWalker): the
// walk's options, among them the handler told of a directory that cannot be listed (none by default).
package io.files

import java.io.File
import java.io.IOException

class FileWalker {
    class Options {
        var onError: ((File, IOException) -> Unit)? = null
    }

    val options = Options()
}
