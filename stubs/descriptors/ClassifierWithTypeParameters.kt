// Stand-in for kotlin-reflect's ClassifierDescriptorWithTypeParameters: a class or alias with its declared type
// parameters.
package descriptors

interface ClassifierWithTypeParameters : ClassifierDescriptor {
    fun declaredTypeParameters(): List<TypeParameterDescriptor>
}
