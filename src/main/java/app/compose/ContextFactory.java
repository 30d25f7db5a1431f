package app.compose;

import proto.TypeProto;

import types.SimpleTypeRef;
import types.TypeRef;

/**
 * Builds a type reference from a declaration, a raw context string and two simple types.
 */
public interface ContextFactory {
    TypeRef create(TypeProto declaration, String rawContext, SimpleTypeRef receiver, SimpleTypeRef annotation);
}
