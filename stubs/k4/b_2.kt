// Stand-in for the app picker's view-data cache (short name b_2 in k4): a maps each app's key to its view data.
package k4

class b_2 {
    @JvmField
    val a = LinkedHashMap<Any?, Any?>()
}
