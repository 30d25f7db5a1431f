// Stand-in for kotlin-reflect's ProtoBuf.TypeParameter metadata message (as protos.TypeParameterProto): a type parameter's metadata.
package protos

import proto.ExtendableMessage

class TypeParameterProto : ExtendableMessage()
