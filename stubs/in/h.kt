// Stand-in for kotlin-reflect's VersionRequirementTable under the short name h (in): the version requirements of a
// declaration; a is the empty table.
package `in`

class h {
    companion object {
        @JvmField
        val a = h()
    }
}
