// Stand-in for kotlin-reflect's ProtoBuf.ArgumentValue metadata message (as protos.ArgumentValueProto): an annotation argument or constant value.
package protos

import proto.ExtendableMessage

class ArgumentValueProto : ExtendableMessage()
