// Stand-in for kotlin-reflect's ClassifierDescriptor: a class or type parameter, with its name and fully
// qualified name.
package descriptors

import names.AnnotationArgumentName

interface ClassifierDescriptor : ModuleInfo {
    fun getName(): AnnotationArgumentName

    fun fqName(): String
}
