// Stand-in for kotlin-reflect's ProtoContainer.Class (as compose.ClassContainer): a class's metadata message, the
// name resolver (b) and type table (c) of its strings and types, its source (d), class id, kind and whether it is
// inner.
package compose

import androidx.compose.runtime.a_2
import descriptors.SourceElement
import en.ProtoClassKind
import metadata.NameResolver
import naming.ClassIdentifier
import protos.TypeProto

class ClassContainer(
    val classProto: TypeProto,
    nameResolver: NameResolver?,
    typeTable: Any?,
    source: SourceElement?,
    val classId: ClassIdentifier,
    val classKind: ProtoClassKind,
    val isInner: Boolean
) : a_2(nameResolver, null, source) {
    init {
        c = typeTable
    }

    val source: SourceElement?
        get() = d as SourceElement?

    override fun n(): String = o().toString()

    override fun o(): jn.c_2 = classId.asSingleFqName()

    override fun p() {
    }

    // The shared base is also the node applier of another mode; a container holds no nodes.
    override fun a(index: Int, node: Any?) = throw UnsupportedOperationException("not an applier")

    override fun c() {
    }

    override fun h(index: Int, node: Any?) = throw UnsupportedOperationException("not an applier")

    override fun remove(index: Int, count: Int) = throw UnsupportedOperationException("not an applier")

    override fun move(from: Int, to: Int, count: Int) = throw UnsupportedOperationException("not an applier")
}
