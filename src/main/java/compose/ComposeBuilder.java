/*
 * Builds a ComposeResult from a function proto, a name and two ComposeTypes.
 */
package compose;

import protos.TypeProto;

import types.ComposeResult;
import types.ComposeType;

public interface ComposeBuilder {
    ComposeResult buildSource(TypeProto protoFunction, String name, ComposeType originalType, ComposeType graphType);
}
