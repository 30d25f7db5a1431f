// Stand-in name for kotlin-reflect's Name as called under the short name e_2 (package jn): the same name as
// names.Name.
package jn

typealias e_2 = names.Name
