/*
 * Type parameter resolver that returns null for every container.
 */
package app.norrotro

import descriptors.PackageFragment
import containers.Container

/** Resolves no type parameter at all. */
class NoTypeParameterResolver() : ConverterFactory {
    override fun create(javaTypeParameter: Container): PackageFragment? = null

    companion object {
        /**
         * DEFAULT and FALLBACK are separate instances with the same behaviour.
         */
        val DEFAULT: NoTypeParameterResolver = NoTypeParameterResolver()
        val FALLBACK: NoTypeParameterResolver = NoTypeParameterResolver()
    }
}
