// Stand-in for Kotlin's NotFoundClasses under the short name a_2 (ff): the class descriptor standing for a class
// that no module declares (d): a plain class of that name, without constructors; one per class id.
package ff

class a_2 {
    private val classes = HashMap<names.ClassId, mm.e_2>()

    fun d(classId: names.ClassId): mm.e_2 = classes.getOrPut(classId) { NotFoundClass(classId) }

    private class NotFoundClass(private val classId: names.ClassId) : mm.e_2 {
        private val type = ao.x_2(ao.TypeConstructor(classId.fqName, emptyList(), this))

        override fun e(): mm.f_2 = mm.f_2.CLASS

        override fun h(): Collection<*> = emptyList<Any>()

        override fun m(): co.x_2 = type

        override fun toString(): String = "class $classId (not found)"
    }
}
