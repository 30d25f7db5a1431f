// Stand-in name for Kotlin's ErrorTypeKind as called under the short name k_2 of package fo: the same enum as
// typeerror.ErrorKind.
package fo

typealias k_2 = typeerror.ErrorKind
