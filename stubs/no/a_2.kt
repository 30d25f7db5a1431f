// Stand-in for the short-named helper a_2 (no): the analytics SDK's log lines (V an error, B a debug line) and
// Kotlin's JvmClassMapping (u the Java class of a class reference, v its object type, primitives boxed).
package no

import android.util.Log

object a_2 {
    private const val TAG = "SamsungAnalytics"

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
