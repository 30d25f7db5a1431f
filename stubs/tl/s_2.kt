// Stand-in for Kotlin IO's copy-terminating file error (short name s_2 in tl): thrown to stop walking a tree at a file.
package tl

import java.io.File

class s_2(file: File, other: File?, reason: String?) : kotlin.io.FileSystemException(file, other, reason)
