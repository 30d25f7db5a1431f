// Stand-in for kotlin-reflect's ProtoBuf.PackageFragment (as proto.PackageFragmentProto): the classes of a package
// fragment.
package proto

class PackageFragmentProto(val classList: List<ClassProto>)
