// Stand-in for kotlin-reflect's metadata VersionRequirementTable message (as metadata.RequirementTable): the version
// requirements a class's metadata lists.
package metadata

class RequirementTable(val requirementList: List<Any> = emptyList())
