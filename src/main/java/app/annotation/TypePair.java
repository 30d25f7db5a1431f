/*
 * Immutable pairing of a ComposeNode and an IncludedLayouts, both set once by the constructor in
 * public final fields.
 */
package app.annotation;

import app.monitor.IncludedLayouts;

import app.compose.ComposeNode;

public final class TypePair {

    public final ComposeNode complete;

    public final IncludedLayouts started;

    public TypePair(ComposeNode complete, IncludedLayouts started) {
        this.complete = complete;
        this.started = started;
    }
}
