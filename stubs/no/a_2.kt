// Stand-in for the short-named helper a_2 (no): the analytics SDK's log lines (V an error, B a debug line) and
// Kotlin's JvmClassMapping (u the Java class of a class reference, v its object type, primitives boxed); DataStore's
// dataStoreFile (L) and Compose's packing of two floats in a Long (a).
package no

import android.util.Log

object a_2 {
    private const val TAG = "SamsungAnalytics"

    /** The file of the data store [name] of the application: files/datastore/<name>. */
    @JvmStatic
    fun L(context: android.content.Context, name: String): java.io.File =
        java.io.File(context.applicationContext.filesDir, "datastore/$name")

    /** Two floats packed in a Long: the first in the high 32 bits, the second in the low 32 bits. */
    @JvmStatic
    fun a(first: Float, second: Float): Long =
        (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL)

    @JvmStatic
    fun V(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun B(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun u(classifier: bm.d_2): Class<*> = classifier.a

    @JvmStatic
    fun v(classifier: bm.d_2): Class<*> = classifier.a.kotlin.javaObjectType
}
