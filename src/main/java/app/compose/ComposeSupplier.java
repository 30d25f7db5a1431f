/*
 * Deferred call to getLayoutNodes. The constructor captures the AnimationSet, scope, message key,
 * start, endExcluding and parameter proto. Each invoke looks up the query provider through
 * source.context.components, runs the query again and returns the list through
 * FloatListsKt.toList. Nothing is cached, so calling invoke twice queries twice.
 */
package app.compose;

import collections.FloatListsKt;

import kotlin.jvm.functions.Function0;

import protos.ValueParameterProto;

import proto.Message;

public final class ComposeSupplier implements Function0<Object> {
    public final AnimationSet source;
    public final androidx.compose.runtime.a_2 scope;
    public final Message key;
    public final int start;
    public final int endExcluding;
    public final ValueParameterProto isProperty;

    public ComposeSupplier(AnimationSet source, androidx.compose.runtime.a_2 scope, Message key, int start, int endExcluding, ValueParameterProto isProperty) {
        this.source = source;
        this.scope = scope;
        this.key = key;
        this.start = start;
        this.endExcluding = endExcluding;
        this.isProperty = isProperty;
    }

    @Override
    public final Object invoke() {
        return FloatListsKt.toList(source.context.components.queryProvider.getLayoutNodes(scope, key, start, endExcluding, isProperty));
    }
}
