package app.compose;

import proto.PropertyProto;

import types.TypeRef;

/**
 * Adds insert and remove operations for property nodes to the queries.
 */
public interface ComposeNodeSource extends ComposeQueryProvider {
    Object applyInsert(androidx.compose.runtime.a_2 scope, PropertyProto node, TypeRef sink);

    Object applyRemove(androidx.compose.runtime.a_2 scope, PropertyProto node, TypeRef sink);
}
