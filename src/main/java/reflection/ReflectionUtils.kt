package reflection

import android.util.Log
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection with fallbacks for platform members that may be missing: a lookup that fails gives
 * null, and a get or call that fails gives the default the caller passes.
 */
object ReflectionUtils {
    private const val TAG = "ReflectionUtils"

    @JvmStatic
    fun forName(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        Log.w(TAG, "no class $name")
        null
    }

    @JvmStatic
    fun getMethod(cls: Class<*>?, name: String, vararg parameterTypes: Class<*>?): Method? =
        ReflectionHelper.findMethod(cls, name, *parameterTypes)

    @JvmStatic
    fun getField(cls: Class<*>?, name: String): Field? = try {
        cls?.getField(name)
    } catch (e: NoSuchFieldException) {
        Log.w(TAG, "no field $name")
        null
    }

    /** The field's value on the receiver (null for a static field), or the default. */
    @JvmStatic
    fun getFieldValue(receiver: Any?, defaultValue: Any?, field: Field?): Any? = try {
        field?.get(if (receiver is Class<*>) null else receiver) ?: defaultValue
    } catch (e: Exception) {
        Log.w(TAG, "get of ${field?.name} failed", e)
        defaultValue
    }

    /** Calls the method on the receiver, giving the default when the call cannot be made. */
    @JvmStatic
    fun invokeMethod(receiver: Any?, defaultValue: Any?, method: Method?, vararg args: Any?): Any? {
        if (method == null) return defaultValue
        return try {
            method.invoke(receiver, *args) ?: defaultValue
        } catch (e: Exception) {
            Log.w(TAG, "call of ${method.name} failed", e)
            defaultValue
        }
    }
}
