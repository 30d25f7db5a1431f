// Stand-in name for Kotlin's old CapturedType as called under the short name a_2 of package pn: the same class as
// capture.LegacyCapturedType.
package pn

typealias a_2 = capture.LegacyCapturedType
