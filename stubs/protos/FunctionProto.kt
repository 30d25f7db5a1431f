// Stand-in for kotlin-reflect's ProtoBuf.Function metadata message (as protos.FunctionProto): a function's metadata.
package protos

import proto.ExtendableMessage

class FunctionProto : ExtendableMessage()
