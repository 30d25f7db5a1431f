package app.compose;

import app.bitflags.StringTable;

import java.util.ArrayList;
import java.util.List;

import proto.EnumEntryProto;
import proto.PropertyProto;
import proto.ScatterOrLineRenderer;
import proto.TypeParameterProto;
import proto.TypeProto;

import protobuf.ProtoMessage;

/**
 * Query hooks over proto nodes within a compose scope; the returned lists are raw.
 */
public interface ComposeQueryProvider {
    List getNodes(androidx.compose.runtime.a_2 scope, PropertyProto node);

    /**
     * Children and bindings are read through a StringTable mapping, not a scope.
     */
    ArrayList getChildren(TypeParameterProto tree, StringTable mapping);

    List getGroups(androidx.compose.runtime.a_2 scope, ProtoMessage node, int position);

    List getMembers(androidx.compose.runtime.a_2 scope, PropertyProto node);

    List getLayoutNodes(androidx.compose.runtime.a_2 scope, ProtoMessage node, int position, int count, ScatterOrLineRenderer style);

    List getSlots(androidx.compose.runtime.a_2 scope, ProtoMessage node, int position);

    List getModifiers(androidx.compose.runtime.a_2 scope, EnumEntryProto matrix);

    ArrayList getBindings(TypeProto source, StringTable mapping);

    ArrayList getRoots(DashboardController scope);
}
