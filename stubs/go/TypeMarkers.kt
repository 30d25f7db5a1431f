// Stand-in names for the Kotlin type system's markers as called under the short names of package go (the
// compiler's type-model package): the same interfaces as in package typemodel. KotlinTypeMarker d_2, RigidTypeMarker
// e_2, SimpleTypeMarker f_2, CapturedTypeMarker c_2, TypeConstructorMarker h, TypeArgumentListMarker g_2, the plain
// ArgumentList a_2 and CaptureStatus b_2.
package go

typealias d_2 = typemodel.KotlinTypeRef
typealias e_2 = typemodel.RigidTypeRef
typealias f_2 = typemodel.SimpleTypeRef
typealias c_2 = typemodel.CapturedTypeRef
typealias h = typemodel.TypeConstructorRef
typealias g_2 = typemodel.TypeArgumentListRef
typealias a_2 = typemodel.TypeArgumentList
typealias b_2 = typemodel.CaptureMode
