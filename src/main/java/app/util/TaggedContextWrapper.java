/*
 * Context wrapper that carries a name next to the wrapped context; a blank name is stored as null.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;

public final class TaggedContextWrapper extends ContextWrapper {
    public static final int defaultFlags = 0;
    public final String name;

    public TaggedContextWrapper(final Context base, final String name) {
        super(base);
        this.name = trimToNull(name);
    }

    public static TaggedContextWrapper forObject(final Context base, final Object object) {
        final Class cls = object.getClass();
        // An anonymous class has an empty simple name, so in that case the full class name is used
        // instead.
        String className = trimToNull(cls.getSimpleName());
        if (className == null) className = trimToNull(cls.getName());
        return new TaggedContextWrapper(base, className);
    }

    /**
     * Example: "  a b " becomes "a b", while "   " and null both become null.
     */
    public static String trimToNull(final String value) {
        if (value == null) return null;
        final String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
