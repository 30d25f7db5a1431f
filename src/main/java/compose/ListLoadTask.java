/*
 * Deferred load that looks up a statement for the owner's module and, when one is found, asks the
 * fragment backend for either the fields or the enum entries of the stored property proto, chosen
 * by the inline flag. The result is copied with toList.
 */
package compose;

import protos.PropertyProto;

import java.util.List;

import collections.CollectionUtils2;
import collections.CollectionUtilsKt;

import kotlin.jvm.functions.Function0;

public final class ListLoadTask implements Function0<Object> {
    public final ComposeContext owner;
    public final boolean inline;
    public final PropertyProto params;

    public ListLoadTask(ComposeContext composeContext, boolean z, PropertyProto composeDescriptor) {
        this.owner = composeContext;
        this.inline = z;
        this.params = composeDescriptor;
    }

    @Override
    public final Object invoke() {
        DeviceProtectionFragment deviceProtectionFragment = this.owner.components.fragment;
        androidx.compose.runtime.a_2 statement = this.owner.findStatement(this.owner.components.module);
        List list = null;
        if (statement != null) {
            if (this.inline) {
                list = CollectionUtilsKt.toList(deviceProtectionFragment.backend.getFields(statement, this.params));
            } else {
                list = CollectionUtilsKt.toList(deviceProtectionFragment.backend.getEnumEntries(statement, this.params));
            }
        }
        // A missing statement leaves list null, and the task then yields an empty list rather than
        // null.
        if (list != null) {
            return list;
        }
        return CollectionUtils2.emptyList();
    }
}
