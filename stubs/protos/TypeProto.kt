// Stand-in for kotlin-reflect's ProtoBuf.Type metadata message (as protos.TypeProto): a type's metadata.
package protos

import proto.ExtendableMessage

class TypeProto : ExtendableMessage()
