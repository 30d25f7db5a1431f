// Stand-in for AndroidX DataStore's set of files in use: a store's file path is listed while a store has it open.
package store

object ActiveFiles {
    @JvmField
    val lock = Any()

    @JvmField
    val activePaths = LinkedHashSet<String>()
}
