// Stand-in for kotlin-reflect's CapturedTypeConstructorImpl: the constructor of a captured type; it declares no
// classifier.
package capture

import descriptors.ClassifierDescriptor
import typecheck.CapturedConstructor
import types.ComposeType
import types.Projection

class CapturedTypeConstructorImpl(override val projection: Projection) : CapturedConstructor, ComposeType.Constructor {
    override fun declarationDescriptor(): ClassifierDescriptor =
        throw IllegalStateException("A captured type declares no classifier")

    override fun toString(): String = "CapturedType($projection)"
}
