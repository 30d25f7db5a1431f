package compose;

import proto.AliasSource;
import proto.ComposeDescriptor;
import proto.ProtoFunction;
import proto.PropertyDescriptor;
import proto.ValueKind;

import resolve.NameResolver;

import java.util.ArrayList;
import java.util.List;

import tables.TypeTable;

/**
 * Each getter returns one kind of member list. Most take the shared statement first.
 */
public interface ComposeBackend {
    ArrayList getTypeList(TypeParams typeParams);
    /**
     * i and i2 bound an index range. CallableListTask passes its startIndex and endIndex here.
     */
    List getCallables(androidx.compose.runtime.a_2 sharedStatement, TypeTable typeTable, int i, int i2, ValueKind valueKind);
    ArrayList getFunctions(ProtoFunction protoFunction, NameResolver nameResolver);
    List getProperties(androidx.compose.runtime.a_2 sharedStatement, PropertyDescriptor propertyDescriptor);
    List getFields(androidx.compose.runtime.a_2 sharedStatement, ComposeDescriptor composeDescriptor);
    List getConstructors(androidx.compose.runtime.a_2 sharedStatement, TypeTable typeTable, int i);
    ArrayList getTypeAliases(AliasSource aliasSource, NameResolver nameResolver);
    List getNestedClasses(androidx.compose.runtime.a_2 sharedStatement, TypeTable typeTable, int i);
    List getEnumEntries(androidx.compose.runtime.a_2 sharedStatement, ComposeDescriptor composeDescriptor);
}
