// Stand-in for the SESL reflector's helpers (as reflector.ReflectionHelper): look up methods and fields by name and
// call or read them; anything missing or failing answers null.
package reflector

import java.lang.reflect.Field
import java.lang.reflect.Method

object ReflectionHelper {
    @JvmStatic
    fun getDeclaredMethod(className: String, name: String, vararg parameterTypes: Class<*>): Method? = try {
        Class.forName(className).getDeclaredMethod(name, *parameterTypes).also { it.isAccessible = true }
    } catch (e: Exception) {
        null
    } catch (e: LinkageError) {
        null
    }

    @JvmStatic
    fun getMethod(owner: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? = try {
        owner.getMethod(name, *parameterTypes)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun invoke(receiver: Any?, method: Method, vararg args: Any?): Any? = try {
        method.invoke(receiver, *args)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getDeclaredField(className: String, name: String): Field? = try {
        Class.forName(className).getDeclaredField(name).also { it.isAccessible = true }
    } catch (e: Exception) {
        null
    } catch (e: LinkageError) {
        null
    }

    @JvmStatic
    fun getFieldValue(receiver: Any, field: Field): Any? = try {
        field.get(receiver)
    } catch (e: Exception) {
        null
    }
}
