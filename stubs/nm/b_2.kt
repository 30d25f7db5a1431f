// Stand-in for Kotlin's AnnotationDescriptor under the short name b_2 (nm): one annotation with its type and
// arguments; c_2 is the one made.
package nm

interface b_2
