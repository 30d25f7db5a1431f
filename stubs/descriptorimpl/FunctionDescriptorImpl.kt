// Stand-in for kotlin-reflect's FunctionDescriptorImpl: a function declared in source or read from a class file.
package descriptorimpl

import descriptors.FunctionDescriptor

interface FunctionDescriptorImpl : FunctionDescriptor {
    /** The function this one was copied from; itself when it is no copy. */
    val originalMethod: FunctionDescriptor
        get() = original
}
