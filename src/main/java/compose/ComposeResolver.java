package compose;

import proto.ComposeDescriptor;

import types.ComposeResult;

/**
 * Adds value and initializer resolution on top of ComposeBackend.
 */
public interface ComposeResolver extends ComposeBackend {

    Object resolveValue(androidx.compose.runtime.a_2 statement, ComposeDescriptor descriptor, ComposeResult result);

    Object resolveInitializer(androidx.compose.runtime.a_2 statement, ComposeDescriptor descriptor, ComposeResult result);
}
