// Stand-in for kotlin-reflect's ProtoBuf.ValueParameter metadata message (as protos.ValueParameterProto): a value parameter's metadata.
package protos

import proto.ExtendableMessage

class ValueParameterProto : ExtendableMessage()
