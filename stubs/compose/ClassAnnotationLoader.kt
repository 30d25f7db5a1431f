// Stand-in for kotlin-reflect's AnnotationLoader as the binary-class loader implements it (as
// compose.ClassAnnotationLoader): the annotations of a class, callable, parameter, type, enum entry, field and type
// parameter.
package compose

import androidx.compose.runtime.a_2
import metadata.NameResolver
import proto.Message
import protos.EnumEntryProto
import protos.PropertyProto
import protos.TypeParameterProto
import protos.TypeProto
import protos.ValueParameterProto

interface ClassAnnotationLoader {
    fun loadClassAnnotations(container: ClassContainer): ArrayList<Any?>

    fun getCallables(container: a_2, callableProto: Message, kind: Int, parameterIndex: Int, valueParameter: ValueParameterProto?): List<Any?>

    fun getFunctions(proto: TypeProto, nameResolver: NameResolver): ArrayList<Any?>

    fun getProperties(container: a_2, proto: EnumEntryProto): List<Any?>

    fun getFields(container: a_2, proto: PropertyProto): List<Any?>

    fun getConstructors(container: a_2, proto: Message, kind: Int): List<Any?>

    fun getTypeAliases(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<Any?>

    fun getNestedClasses(container: a_2, proto: Message, kind: Int): List<Any?>

    fun getEnumEntries(container: a_2, proto: PropertyProto): List<Any?>
}
