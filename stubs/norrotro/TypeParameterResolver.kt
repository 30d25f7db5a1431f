// Stand-in for kotlin-reflect's TypeParameterResolver: the descriptor of a Java type variable in scope.
package norrotro

import descriptors.TypeParameterDescriptor
import reflectjava.ReflectTypeParameter

interface TypeParameterResolver {
    fun resolveTypeParameter(typeParameter: ReflectTypeParameter): TypeParameterDescriptor?
}
