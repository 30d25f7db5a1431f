// Stand-in for kotlin-reflect's function enhancement builder (as signature.MethodBuilder): collects the
// parameter types and the return type of one predefined method, each with its enhancement.
package signature

class MethodBuilder(val owner: Any?, val functionName: String, val descriptor: String?) {
    val parameters: MutableList<Pair<String, TypeInfo?>> = ArrayList()
    var returnType: Pair<String, TypeInfo?> = Pair("V", null)
    var info: Any? = null

    /** The enhancement used when a parameter has none of its own: [info] under the name one version reads. */
    val fallbackInfo: Any?
        get() = info

}
