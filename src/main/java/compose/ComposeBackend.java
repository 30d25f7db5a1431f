/*
 * Contract for a backend that answers list queries: types, callables, functions, properties,
 * fields, constructors, type aliases, nested classes and enum entries. Six of the nine take the
 * shared statement object; functions and type aliases take a proto with a NameResolver, and the
 * type list takes a ClassContainer.
 */
package compose;

import protos.TypeParameterProto;
import protos.PropertyProto;
import protos.TypeProto;
import protos.EnumEntryProto;
import protos.ValueParameterProto;

import metadata.NameResolver;

import java.util.ArrayList;
import java.util.List;

import proto.Message;

public interface ComposeBackend {
    ArrayList getTypeList(ClassContainer typeParams);
    List getCallables(androidx.compose.runtime.a_2 sharedStatement, Message typeTable, int i, int i2, ValueParameterProto valueKind);
    ArrayList getFunctions(TypeProto protoFunction, NameResolver nameResolver);
    List getProperties(androidx.compose.runtime.a_2 sharedStatement, EnumEntryProto propertyDescriptor);
    List getFields(androidx.compose.runtime.a_2 sharedStatement, PropertyProto composeDescriptor);
    List getConstructors(androidx.compose.runtime.a_2 sharedStatement, Message typeTable, int i);
    ArrayList getTypeAliases(TypeParameterProto aliasSource, NameResolver nameResolver);
    List getNestedClasses(androidx.compose.runtime.a_2 sharedStatement, Message typeTable, int i);
    List getEnumEntries(androidx.compose.runtime.a_2 sharedStatement, PropertyProto composeDescriptor);
}
