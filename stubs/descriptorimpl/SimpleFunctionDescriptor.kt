// Stand-in for kotlin-reflect's SimpleFunctionDescriptor: a member function with its JVM method descriptor, e.g.
// "get(I)C".
package descriptorimpl

import descriptors.CallableMemberDescriptor

interface SimpleFunctionDescriptor : CallableMemberDescriptor {
    fun computeJvmDescriptor(): String?
}
