// Stand-in name for Kotlin's CapturedTypeConstructor as called under the short name b_2 of package pn.
package pn

typealias b_2 = nn.b_2
