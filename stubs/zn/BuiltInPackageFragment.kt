// Stand-in for kotlin-reflect's BuiltInsPackageFragmentImpl (as zn.BuiltInPackageFragment): the built-in
// declarations of one package, as read from its built-ins file.
package zn

import bo.StorageManagerLike
import gn.ProtoBuiltIns
import hn.ProtoBinaryVersion
import mm.ModuleDescriptor
import names.FqName

class BuiltInPackageFragment(
    val fqName: FqName,
    val storageManager: StorageManagerLike?,
    val module: ModuleDescriptor,
    val proto: ProtoBuiltIns,
    val version: ProtoBinaryVersion,
) {
    override fun toString(): String = "builtins package fragment for $fqName from $module"
}
