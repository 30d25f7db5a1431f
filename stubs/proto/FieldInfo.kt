// Stand-in for protobuf-lite's ExtensionDescriptor (as proto.FieldInfo): an extension field's number and type.
package proto

class FieldInfo(val number: Int, val type: FieldType, val repeated: Boolean)
