// Stand-in for kotlin-reflect's PrimitiveType (as jm.PrimitiveKind): a Kotlin primitive type with the
// names of its type and of its array type.
package jm

import names.FqName

enum class PrimitiveKind(typeName: String) {
    BOOLEAN("Boolean"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), FLOAT("Float"), LONG("Long"), DOUBLE("Double");

    val typeFqName: Lazy<FqName> = lazy { FqName("kotlin.$typeName") }
    val arrayFqName: Lazy<FqName> = lazy { FqName("kotlin.${typeName}Array") }
}
