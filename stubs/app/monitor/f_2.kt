// Stand-in for a short-named reflection helper f_2 of the SESL layer: L finds a public method of a class by name,
// b0 invokes it, J finds a declared field, D reads it (each null when the lookup or call fails); t is kotlin-reflect's
// computeInternalName: the JVM internal name of a class descriptor ("pkg/Outer$Inner").
package app.monitor

import android.util.Log
import java.lang.reflect.Field
import java.lang.reflect.Method

object f_2 {
    private const val TAG = "SeslReflector"

    @JvmStatic
    fun L(className: String, methodName: String, vararg parameterTypes: Class<*>?): Method? = try {
        Class.forName(className).getMethod(methodName, *parameterTypes)
    } catch (e: Exception) {
        Log.w(TAG, "no method $className.$methodName")
        null
    }

    @JvmStatic
    fun b0(target: Any?, method: Method, vararg args: Any?): Any? = try {
        method.invoke(target, *args)
    } catch (e: Exception) {
        Log.w(TAG, "cannot invoke " + method.name)
        null
    }

    @JvmStatic
    fun J(owner: Class<*>, fieldName: String): Field? = try {
        owner.getDeclaredField(fieldName).apply { isAccessible = true }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun D(target: Any?, field: Field): Any? = try {
        field.get(target)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun t(descriptor: Any?, configuration: Any?): String {
        val fqName = if (descriptor is descriptors.ClassifierDescriptor) descriptor.fqName() else descriptor.toString()
        return fqName.replace('.', '/')
    }
}
