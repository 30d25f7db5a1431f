// Stand-in for kotlin-reflect's ProtoContainer.Class (as compose.ClassContainer): a class's metadata message and the
// name resolver (b) of its strings.
package compose

import protos.TypeProto

class ClassContainer(val classProto: TypeProto, @JvmField val b: Any?)
