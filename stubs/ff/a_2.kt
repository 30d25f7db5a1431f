// Stand-in for Kotlin's NotFoundClasses under the short name a_2 (ff): the class descriptor standing for a class
// that no module declares (d): a plain class of that name, without constructors; one per class id. The same short
// name is the analytics SDK's policy request task, built with the request parameters, the SDK preferences and the
// policy callback: no policy server answers on this device, so the task logs that and leaves the preferences as
// they are. As an annotation array argument visitor it collects the element values in b.
package ff

class a_2() : Runnable {
    private var params: Map<String, String?>? = null

    constructor(params: Map<String, String?>, preferences: android.content.SharedPreferences, callback: Any?) : this() {
        this.params = params
    }

    override fun run() {
        android.util.Log.w(na.a_2.a_3, "no policy server, policy request for " + params?.get("pkn") + " not sent")
    }

    private val classes = HashMap<names.ClassId, mm.e_2>()

    /** As an annotation array argument visitor: the element values collected so far. */
    @JvmField
    var b: Any? = ArrayList<Any?>()

    fun d(classId: names.ClassId): mm.e_2 = classes.getOrPut(classId) { NotFoundClass(classId) }

    private class NotFoundClass(private val classId: names.ClassId) : mm.e_2 {
        private val type = ao.x_2(ao.TypeConstructor(classId.fqName, emptyList(), this))

        override fun e(): mm.f_2 = mm.f_2.CLASS

        override fun h(): Collection<*> = emptyList<Any>()

        override fun m(): co.x_2 = type

        override fun toString(): String = "class $classId (not found)"
    }
}
