// Stand-in for kotlin-reflect's AnnotationDeserializer: turns an annotation or constant value of the metadata into a
// descriptor or value.
package deserializer

import descriptor.AnnotationDescriptor
import metadata.NameResolver
import module.ModuleDescriptor
import protos.AnnotationProto
import protos.ArgumentValueProto
import types.KotlinType

class AnnotationDeserializer(val module: ModuleDescriptor, val fallbackClasses: Any?) {
    /** The annotation of the class the proto names; its arguments are not read. */
    fun deserialize(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptor =
        AnnotationDescriptor(nameResolver.getQualifiedClassName(proto.id), emptyMap())

    /** No constant value is read from the metadata. */
    fun resolveValue(expectedType: KotlinType, value: ArgumentValueProto, nameResolver: NameResolver): Any? = null
}
