// Stand-in for kotlin-reflect's JVM descriptor of a Java class (as reflectutil.ClassDesc.desc): "I", "[J",
// "Ljava/lang/String;".
package reflectutil

object ClassDesc {
    @JvmStatic
    fun desc(type: Class<*>): String = when {
        type == Void.TYPE -> "V"
        type.isArray -> type.name.replace('.', '/')
        type.isPrimitive -> when (type) {
            java.lang.Boolean.TYPE -> "Z"
            java.lang.Character.TYPE -> "C"
            java.lang.Byte.TYPE -> "B"
            java.lang.Short.TYPE -> "S"
            java.lang.Integer.TYPE -> "I"
            java.lang.Float.TYPE -> "F"
            java.lang.Long.TYPE -> "J"
            else -> "D"
        }
        else -> "L" + type.name.replace('.', '/') + ";"
    }
}
