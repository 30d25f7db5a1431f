// Stand-in for kotlin-reflect's VersionRequirementTable (as versioning.VersionRequirementTable): the version
// requirements read from metadata; EMPTY when there are none.
package versioning

class VersionRequirementTable(val infos: List<Any> = emptyList()) {
    companion object {
        @JvmField
        val EMPTY = VersionRequirementTable()
    }
}
