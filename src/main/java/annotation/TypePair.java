/*
 * Pairs a TypeKey with a BackgroundTask in two public final fields that the constructor sets once.
 */
package annotation;

import anomaly.display.BackgroundTask;

import compose.TypeKey;

public final class TypePair {
    public final TypeKey key;
    public final BackgroundTask value;

    public TypePair(TypeKey key, BackgroundTask backgroundTask) {
        this.key = key;
        this.value = backgroundTask;
    }
}
