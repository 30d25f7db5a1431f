/*
 * Extends ComposeBackend with two lookups that take a statement, a property proto and a
 * ComposeResult and return an untyped value.
 */
package compose;

import protos.PropertyProto;

import types.ComposeResult;

public interface ComposeResolver extends ComposeBackend {

    Object resolveValue(androidx.compose.runtime.a_2 statement, PropertyProto descriptor, ComposeResult result);

    Object resolveInitializer(androidx.compose.runtime.a_2 statement, PropertyProto descriptor, ComposeResult result);
}
