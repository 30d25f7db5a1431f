// Stand-in for kotlin-reflect's classId of a Java class (as reflectjava.ClassIds).
package reflectjava

import names.ClassId

object ClassIds {
    /** Nested classes are named with dots, as in Kotlin: a.b.Outer.Inner. */
    @JvmStatic
    fun of(cls: Class<*>): ClassId = ClassId(cls.name.replace('$', '.'))

    @JvmStatic
    fun classIdOf(cls: Class<*>): ClassId = of(cls)
}
