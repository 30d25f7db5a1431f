// Stand-in for a short-named collection helper a_2 (hk) of the analytics SDK: k gives a map's entries as text
// (keys and values by toString, a null value stays null). The same short name holds Kotlin's Result helper g0,
// throwOnFailure: it rethrows the exception of a failed result (the standard library's or its stand-in kl.m_2) and
// passes any other value.
package hk

object a_2 {
    @JvmStatic
    fun k(map: Map<*, *>): Map<String, String?> {
        val result = LinkedHashMap<String, String?>()
        for ((key, value) in map) {
            result[key.toString()] = value?.toString()
        }
        return result
    }

    @JvmStatic
    fun g0(result: Any?) {
        if (result is kl.m_2) {
            throw result.a
        }
        val type = result?.javaClass
        if (type?.name == "kotlin.Result\$Failure") {
            throw type.getField("exception").get(result) as Throwable
        }
    }
}
