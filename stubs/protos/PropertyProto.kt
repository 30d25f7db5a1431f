// Stand-in for kotlin-reflect's ProtoBuf.Property metadata message (as protos.PropertyProto): a property's metadata.
package protos

import proto.ExtendableMessage

class PropertyProto : ExtendableMessage()
