// Stand-in for kotlin-reflect's ClassDataFinder: the metadata of a class by id.
package deserialization

import naming.ClassIdentifier

interface ClassDataFinder {
    fun findClass(classId: ClassIdentifier): ClassData?
}
