// Stand-in for kotlin-reflect's ProtoBuf.Constructor metadata message (as protos.ConstructorProto): a constructor's metadata.
package protos

import proto.ExtendableMessage

class ConstructorProto : ExtendableMessage()
