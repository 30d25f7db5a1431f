// Stand-in for kotlin-reflect's NotFoundClasses (as anomaly.display.MissingClasses): one placeholder class per class
// id that the module cannot find.
package anomaly.display

import naming.ClassIdentifier

class MissingClasses {
    class MissingClass(val classId: ClassIdentifier) {
        override fun toString(): String = "not found class $classId"
    }

    private val classes = HashMap<ClassIdentifier, MissingClass>()

    fun getClass(classId: ClassIdentifier): MissingClass = synchronized(classes) {
        classes.getOrPut(classId) { MissingClass(classId) }
    }
}
