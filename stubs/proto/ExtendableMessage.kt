// Stand-in for protobuf-lite's ExtendableMessage (as proto.ExtendableMessage): a message with extension fields kept
// in a field set.
package proto

abstract class ExtendableMessage : Message() {
    val extensions = FieldSet()
}
