// Stand-in for kotlin-reflect's TypeUsage: where a Java type is used.
package types

enum class TypeUsage {
    SUPERTYPE,
    COMMON
}
