/*
 * Query provider that can also insert and remove a PropertyProto node within a scope, writing to a
 * ComposeType sink.
 */
package app.compose;

import protos.PropertyProto;

import types.ComposeType;

public interface ComposeNodeSource extends ComposeQueryProvider {
    Object applyInsert(androidx.compose.runtime.a_2 scope, PropertyProto node, ComposeType sink);

    Object applyRemove(androidx.compose.runtime.a_2 scope, PropertyProto node, ComposeType sink);
}
