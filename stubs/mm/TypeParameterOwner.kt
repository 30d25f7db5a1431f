// Stand-in for kotlin-reflect's DeclarationDescriptor as the Java resolver calls it (as mm.TypeParameterOwner): the
// declaration whose type parameters are being resolved.
package mm

interface TypeParameterOwner
