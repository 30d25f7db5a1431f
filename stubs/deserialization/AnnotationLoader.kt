// Stand-in for kotlin-reflect's AnnotationLoader (as deserialization.AnnotationLoader): the annotations the metadata
// gives a class, callable, parameter, type, enum entry or type parameter.
package deserialization

import androidx.compose.runtime.a_2
import compose.ClassContainer
import descriptor.AnnotationDescriptor
import metadata.NameResolver
import proto.Message
import protos.EnumEntryProto
import protos.PropertyProto
import protos.TypeParameterProto
import protos.TypeProto
import protos.ValueParameterProto

interface AnnotationLoader {
    fun getTypeList(container: ClassContainer): ArrayList<AnnotationDescriptor>

    fun getCallables(container: a_2, callableProto: Message, kind: Int, index: Int, proto: ValueParameterProto): List<AnnotationDescriptor>

    fun getFunctions(proto: TypeProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor>

    fun getProperties(container: a_2, proto: EnumEntryProto): List<AnnotationDescriptor>

    fun getFields(container: a_2, proto: PropertyProto): List<AnnotationDescriptor>

    fun getConstructors(container: a_2, proto: Message, kind: Int): List<AnnotationDescriptor>

    fun getTypeAliases(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor>

    fun getNestedClasses(container: a_2, proto: Message, kind: Int): List<AnnotationDescriptor>

    fun getEnumEntries(container: a_2, proto: PropertyProto): List<AnnotationDescriptor>
}
