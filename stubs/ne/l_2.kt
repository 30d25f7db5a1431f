// Stand-in for short-named static helpers l_2 (ne) of the libraries the app merges: the metadata name lookups
// (n: a class id, u: a name, read through a short-named name resolver) and the analytics SDK's property sync (S:
// no log service answers on this device, so the stored properties stay local) and delimited strings (H).
package ne

import android.content.Context
import android.util.Log

object l_2 {
    /** getClassId: "kotlin/collections/Map.Entry" names the class Map.Entry in the package kotlin.collections. */
    @JvmStatic
    fun n(nameResolver: `in`.g_2, index: Int): names.ClassId = names.ClassId(nameResolver.A(index).replace('/', '.'))

    /** getName: the string at the index as a name. */
    @JvmStatic
    fun u(nameResolver: `in`.g_2, index: Int): names.Name = names.Name(nameResolver.getString(index))

    @JvmStatic
    fun S(context: Context, configuration: dk.a_2) {
        Log.d("SamsungAnalytics605083", "no log service to sync properties with")
    }

    /**
     * The map as one string: type 1 separates entries with \u0002 and key from value with \u0003, type 2 with
     * \u0004 and \u0005, type 3 with \u0006 and \u0007.
     */
    @JvmStatic
    fun H(type: Int, map: Map<String, String?>): String {
        val (pairDelimiter, valueDelimiter) = when (type) {
            1 -> "\u0002" to "\u0003"
            2 -> "\u0004" to "\u0005"
            3 -> "\u0006" to "\u0007"
            else -> throw IllegalArgumentException("delimiter type $type")
        }
        val data = StringBuilder()
        for ((key, value) in map) {
            if (data.isNotEmpty()) data.append(pairDelimiter)
            data.append(key).append(valueDelimiter).append(value)
        }
        return data.toString()
    }
}
