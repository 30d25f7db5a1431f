package types

/** Handles one [TypeKey]. */
open class TypeHandler(val key: TypeKey)
