// Stand-in for kotlin-reflect's AnnotationDescriptor as one version of the code names it (descriptor package): an
// annotation class and its argument values by name.
package descriptor

class AnnotationDescriptor(val fqName: String, val arguments: Map<String, Any?>)
