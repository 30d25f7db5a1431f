// Stand-in name for kotlin-reflect's ClassId as called under the short name b_2 (package jn): the same class id as
// names.ClassId.
package jn

typealias b_2 = names.ClassId
