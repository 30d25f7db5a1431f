// Stand-in for the cloud SDK's collection factory (short name CollectorFactory), used as a
// Collectors.toCollection supplier. Kind 4 makes a HashSet; every other kind an ArrayList.
package com.samsung.scsp.framework.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.function.Supplier;

public final class CollectorFactory implements Supplier<Collection<Object>> {
    private final int kind;

    public CollectorFactory(int kind) { this.kind = kind; }

    @Override
    public Collection<Object> get() { return kind == 4 ? new HashSet<>() : new ArrayList<>(); }
}
