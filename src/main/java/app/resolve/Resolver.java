/*
 * Maps an ElementNode call to its SourceElement through one resolve method.
 */
package app.resolve;

import descriptors.SourceElement;

import structure.ElementNode;

public interface Resolver {
    SourceElement resolve(ElementNode call);
}
