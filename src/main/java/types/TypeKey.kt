package types

/** The key that a [TypeHandler] is registered under. */
data class TypeKey(val name: String)
