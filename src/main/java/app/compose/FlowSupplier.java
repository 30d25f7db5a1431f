/*
 * Deferred node query chosen by a flag. invoke asks the AnimationSet for a scope for its context
 * owner and returns an empty list when there is none. With a scope, forward selects getNodes and
 * otherwise getMembers; both run on the shared query provider with the captured PropertyProto, and
 * the result goes through FloatListsKt.toList.
 */
package app.compose;

import collections.CollectionUtils;
import collections.FloatListsKt;

import kotlin.jvm.functions.Function0;

import java.util.List;

import protos.PropertyProto;

public final class FlowSupplier implements Function0<Object> {
    public final AnimationSet source;
    public final boolean forward;
    public final PropertyProto config;

    public FlowSupplier(AnimationSet source, boolean forward, PropertyProto config) {
        this.source = source;
        this.forward = forward;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.a_2 scope = source.getScope(source.context.owner);
        if (scope != null) {
            if (forward) {
                List nodes = source.context.components.queryProvider.getNodes(scope, config);
                return FloatListsKt.toList(nodes);
            } else {
                List nodes = source.context.components.queryProvider.getMembers(scope, config);
                return FloatListsKt.toList(nodes);
            }
        }
        return CollectionUtils.emptyList();
    }
}
