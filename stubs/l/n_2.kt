// Stand-in name for Glance's system font family as called under the short name n_2 (package l): the same font family
// as ap.u_2.
package l

typealias n_2 = ap.u_2
