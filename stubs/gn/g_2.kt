// Stand-in for kotlin-reflect's metadata NameResolver as called under the short name gn.g_2 (a proto
// container's name table); it is the metadata.NameResolver stand-in.
package gn

typealias g_2 = metadata.NameResolver
