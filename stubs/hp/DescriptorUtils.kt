// Stand-in for kotlinx.serialization's descriptor helpers (as hp.DescriptorUtils): hashCodeImpl combines the serial
// name, the element names and the type parameters.
package hp

import fp.DescriptorImpl

object DescriptorUtils {
    @JvmStatic
    fun computeHashCode(descriptor: DescriptorImpl, typeParameters: Array<Any?>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        result = 31 * result + descriptor.elementNames.hashCode()
        return result
    }
}
