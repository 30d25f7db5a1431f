// Stand-ins for Kotlin reflection's types under the short package bm: a type (y_2) with its classifier, a class
// classifier (d_2, holding its Java class a), a type parameter classifier (z_2), a type projection (b0_2: variance
// a, null for a star, and type b), a property (x_2) and a function (g_2), and the java.lang.reflect types made from
// them: a wildcard (k0_2, the star is c), a type variable (g0_2), a parameterized type (f0_2) and a generic array
// (a_2).
package bm

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.KVariance

interface y_2

class d_2(@JvmField val a: Class<*>)

class z_2(@JvmField val name: String, @JvmField val upperBounds: List<y_2> = emptyList())

class b0_2(@JvmField val a: KVariance?, @JvmField val b: y_2?)

interface x_2

interface g_2

class k0_2(private val upper: Type?, private val lower: Type?) : WildcardType {
    override fun getUpperBounds(): Array<Type> = arrayOf(upper ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = if (lower == null) emptyArray() else arrayOf(lower)

    override fun getTypeName(): String = when {
        lower != null -> "? super " + lower.typeName
        upper != null && upper != Any::class.java -> "? extends " + upper.typeName
        else -> "?"
    }

    override fun toString(): String = typeName

    companion object {
        @JvmField
        val c = k0_2(null, null)
    }
}

class g0_2(private val parameter: z_2) : Type {
    override fun getTypeName(): String = parameter.name

    override fun toString(): String = typeName
}

class f0_2(private val raw: Class<*>, private val owner: Type?, arguments: List<Type>) : ParameterizedType {
    private val args = arguments.toTypedArray()

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = owner

    override fun getActualTypeArguments(): Array<Type> = args.clone()

    override fun getTypeName(): String =
        (if (owner != null) owner.typeName + "$" + raw.simpleName else raw.name) +
            (if (args.isEmpty()) "" else args.joinToString(", ", "<", ">") { it.typeName })

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == raw && other.ownerType == owner && other.actualTypeArguments.contentEquals(args)

    override fun hashCode(): Int = raw.hashCode() xor (owner?.hashCode() ?: 0) xor args.contentHashCode()

    override fun toString(): String = typeName
}

class a_2(private val element: Type) : GenericArrayType {
    override fun getGenericComponentType(): Type = element

    override fun getTypeName(): String = element.typeName + "[]"

    override fun toString(): String = typeName
}
