// Stand-in for kotlin-reflect's NotFoundClasses lambdas (as descriptors.ClassRequestFunction): kind 0 gives the
// package fragment of a name, kind 1 the class of a request; a class that was not found has no descriptor here.
package descriptors

class ClassRequestFunction(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(request: Any?): Any? = when (kind) {
        0 -> request
        else -> throw IllegalStateException("Class not found: $request")
    }
}
