// Stand-in for kotlin-reflect's CallableId (as names.PackageClassId): a top-level callable, by its package and name.
package names

data class PackageClassId(val packageName: FqName, val callableName: AnnotationArgumentName)
