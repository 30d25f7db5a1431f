// Stand-in name for Kotlin's NewCapturedType as called under the short name g_2 of package dn: the same class as
// inference.CapturedKotlinType.
package dn

typealias g_2 = inference.CapturedKotlinType
