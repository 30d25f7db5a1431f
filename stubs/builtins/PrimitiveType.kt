// Stand-in for kotlin-reflect's PrimitiveType: the primitive built-in types, in their declaration order.
package builtins

enum class PrimitiveType(val typeName: String) {
    BOOLEAN("Boolean"),
    CHAR("Char"),
    BYTE("Byte"),
    SHORT("Short"),
    INT("Int"),
    FLOAT("Float"),
    LONG("Long"),
    DOUBLE("Double")
}
