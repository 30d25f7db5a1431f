// Stand-in for kotlin-reflect's ReflectClassUtil.classId (as classes.ClassIds): the class id of a Java class.
package classes

import naming.ClassIdentifier

object ClassIds {
    /** Package name and the class name relative to it, nested classes joined with dots. */
    @JvmStatic
    fun fromClass(klass: Class<*>): ClassIdentifier {
        val packageName = klass.`package`?.name ?: ""
        var relative = klass.simpleName
        var outer = klass.enclosingClass
        while (outer != null) {
            relative = outer.simpleName + "." + relative
            outer = outer.enclosingClass
        }
        return ClassIdentifier(packageName, relative)
    }
}
