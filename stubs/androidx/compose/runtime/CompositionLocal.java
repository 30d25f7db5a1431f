// Stand-in for Compose runtime CompositionLocal: a value handed down the composition, with a default.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public abstract class CompositionLocal<T> {
    private final Function0<? extends T> defaultFactory;
    private boolean defaultMade;
    private T defaultValue;

    protected CompositionLocal(Function0<? extends T> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    /** The value when no provider above supplies one; a static local builds it once. */
    public synchronized T defaultValue() {
        if (!defaultMade || !(this instanceof h3)) {
            defaultValue = defaultFactory.invoke();
            defaultMade = true;
        }
        return defaultValue;
    }

    /** The value in the pass running on this thread, or the default outside of one. */
    @SuppressWarnings("unchecked")
    public final T getCurrent() {
        v_2 composer = v_2.current();
        return composer != null ? (T) composer.i(this) : defaultValue();
    }

    @SuppressWarnings("unchecked")
    public final T getCurrent(v_2 composer) {
        return (T) composer.i(this);
    }
}
