/*
 * Deferred call that, on invoke, asks the owner's fragment backend for callables with the stored
 * composer, type table, index range and mode, and copies the returned list with toList. All
 * arguments are captured at construction and never change, so each invoke repeats the same backend
 * query.
 */
package compose;

import protos.ValueParameterProto;

import collections.CollectionUtilsKt;

import proto.Message;

import kotlin.jvm.functions.Function0;

public final class CallableListTask implements Function0<Object> {
    public final ComposeContext owner;
    public final androidx.compose.runtime.a_2 composer;
    public final Message typeTable;
    public final int startIndex;
    public final int endIndex;
    public final ValueParameterProto mode;

    public CallableListTask(ComposeContext composeContext, androidx.compose.runtime.a_2 sharedStatement, Message typeTable, int startIndex, int endIndex, ValueParameterProto mode) {
        this.owner = composeContext;
        this.composer = sharedStatement;
        this.typeTable = typeTable;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        return CollectionUtilsKt.toList(owner.components.fragment.backend.getCallables(composer, typeTable, startIndex, endIndex, mode));
    }
}
