/*
 * Query interface behind the compose suppliers: each method returns a list derived from a proto
 * node together with a scope, a name mapping or a class container. ComposeSupplier calls
 * getLayoutNodes, and FlowSupplier calls getNodes or getMembers; both reach the implementation
 * through source.context.components.queryProvider.
 */
package app.compose;

import metadata.NameResolver;

import java.util.ArrayList;
import java.util.List;

import proto.EnumEntryProto;
import protos.PropertyProto;
import protos.ValueParameterProto;
import protos.TypeParameterProto;
import protos.TypeProto;

import proto.Message;

public interface ComposeQueryProvider {
    /**
     * FlowSupplier calls this when its forward flag is true and getMembers when it is false.
     */
    List getNodes(androidx.compose.runtime.a_2 scope, PropertyProto node);

    /**
     * Children and bindings are read through a NameResolver mapping, not a scope.
     */
    ArrayList getChildren(TypeParameterProto tree, NameResolver mapping);

    List getGroups(androidx.compose.runtime.a_2 scope, Message node, int position);

    List getMembers(androidx.compose.runtime.a_2 scope, PropertyProto node);

    /**
     * ComposeSupplier passes its start and endExcluding values in the position and count slots.
     */
    List getLayoutNodes(androidx.compose.runtime.a_2 scope, Message node, int position, int count, ValueParameterProto style);

    List getSlots(androidx.compose.runtime.a_2 scope, Message node, int position);

    List getModifiers(androidx.compose.runtime.a_2 scope, EnumEntryProto matrix);

    ArrayList getBindings(TypeProto source, NameResolver mapping);

    ArrayList getRoots(compose.ClassContainer scope);
}
