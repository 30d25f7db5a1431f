// Stand-in for Kotlin's AnnotationDescriptorImpl under the short name c_2 (nm): an annotation's type (a), its
// argument values by name (b) and where it came from (c).
package nm

class c_2(@JvmField val a: co.x_2, @JvmField val b: Map<*, *>, @JvmField val c: mm.o0_2) : b_2
