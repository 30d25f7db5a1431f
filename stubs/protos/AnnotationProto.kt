// Stand-in for kotlin-reflect's ProtoBuf.Annotation metadata message (as protos.AnnotationProto): an annotation written on a declaration: its class (by name index) and arguments.
package protos

import proto.ExtendableMessage

class AnnotationProto : ExtendableMessage() {
    /** The index of the annotation class's name. */
    var id: Int = 0
}
