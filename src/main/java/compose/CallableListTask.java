package compose;

import proto.ValueKind;

import collections.CollectionUtilsKt;

import tables.TypeTable;

import functions.Supplier2;

/**
 * Defers getCallables for a fixed index range and mode until invoke runs.
 */
public final class CallableListTask implements Supplier2 {
    public final ComposeContext owner;
    public final androidx.compose.runtime.a_2 composer;
    public final TypeTable typeTable;
    public final int startIndex;
    public final int endIndex;
    public final ValueKind mode;

    public CallableListTask(ComposeContext composeContext, androidx.compose.runtime.a_2 sharedStatement, TypeTable typeTable, int startIndex, int endIndex, ValueKind mode) {
        this.owner = composeContext;
        this.composer = sharedStatement;
        this.typeTable = typeTable;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Unlike ListLoadTask, there is no statement lookup, because the composer is fixed at
        // construction.
        return CollectionUtilsKt.toList(owner.components.fragment.backend.getCallables(composer, typeTable, startIndex, endIndex, mode));
    }
}
