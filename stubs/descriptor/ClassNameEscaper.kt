// Stand-in for kotlin-reflect's JVM descriptor helper (as descriptor.ClassNameEscaper): writes a type of a
// method descriptor; a one-character type (a primitive such as I or V) stays as it is, a class name
// such as java/lang/String becomes Ljava/lang/String;.
package descriptor

class ClassNameEscaper : (String?) -> CharSequence {
    override fun invoke(type: String?): CharSequence = if (type!!.length > 1) "L$type;" else type

    companion object {
        @JvmField
        val INSTANCE = ClassNameEscaper()
    }
}
