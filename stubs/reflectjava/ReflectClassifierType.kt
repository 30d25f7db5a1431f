// Stand-in for kotlin-reflect's ReflectJavaClassifierType: a Java class or type-variable type with its arguments.
package reflectjava

import javastructure.JavaType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

class ReflectClassifierType(val reflectType: Type, private val arguments: List<JavaType>) : JavaType {
    /** A ReflectClass, a ReflectTypeParameter, or null when the type names neither. */
    val classifier: Any?
        get() = when (val type = reflectType) {
            is Class<*> -> ReflectClass(type)
            is ParameterizedType -> (type.rawType as? Class<*>)?.let { ReflectClass(it) }
            is TypeVariable<*> -> ReflectTypeParameter(type)
            else -> null
        }

    fun typeArguments(): List<JavaType> = arguments

    /** A generic class used without type arguments. */
    fun isRaw(): Boolean {
        val type = reflectType
        return type is Class<*> && type.typeParameters.isNotEmpty()
    }
}
