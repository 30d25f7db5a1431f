// Stand-in for kotlin-reflect's ProtoBuf.VersionRequirementTable under the short name f1_2 (gn): its requirements (b).
package gn

class f1_2(@JvmField val b: List<*>)
