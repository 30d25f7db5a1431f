/*
 * Builds a ComposeType from a TypeProto declaration, a raw context string and two ComposeResult
 * values.
 */
package app.compose;

import protos.TypeProto;

import types.ComposeResult;
import types.ComposeType;

public interface ContextFactory {
    ComposeType create(TypeProto declaration, String rawContext, ComposeResult receiver, ComposeResult annotation);
}
