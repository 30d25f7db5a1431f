// Stand-in for kotlin-reflect's VersionRequirementTable under the short name h (in): the version requirements of a
// declaration; a is the empty table.
package `in`

class h(@JvmField val b: List<*> = emptyList<Any>()) {
    companion object {
        @JvmField
        val a = h()
    }
}
