// Stand-in for kotlin-reflect's ClassDataFinder: the metadata of a class by id. Callers name the lookup either way;
// an implementation answers the one it is asked by, and the other finds nothing.
package deserialization

import naming.ClassIdentifier

interface ClassDataFinder {
    fun findClass(classId: ClassIdentifier): ClassData? = null

    fun findClassData(classId: names.ClassId): ClassData? = null
}
