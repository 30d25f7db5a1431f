// Stand-in for kotlin-reflect's PackageFragmentDescriptor: the package part that holds top-level classes, by its
// qualified name.
package descriptors

import names.ClassId

interface PackageFragmentDescriptor : ModuleInfo {
    val fqName: ClassId
}
