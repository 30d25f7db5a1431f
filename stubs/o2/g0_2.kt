// Stand-in for AndroidX DataStore's file registry (short name g0_2 in o2): the paths of the files a data store
// has open (c), guarded by the lock d, so that no two stores use one file.
package o2

object g0_2 {
    @JvmField
    val d = Any()

    @JvmField
    val c: MutableSet<String> = LinkedHashSet()
}
