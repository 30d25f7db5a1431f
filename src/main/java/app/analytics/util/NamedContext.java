/*
 * Wraps a Context and attaches a trimmed tag, which is null when the given text is null or blank.
 * create derives the tag from an object's class. It takes the simple name and falls back to the
 * full class name when the simple name is empty, as it is for anonymous classes.
 */
package app.analytics.util;

import android.content.Context;
import android.content.ContextWrapper;

public final class NamedContext extends ContextWrapper {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public final String tag;

    public NamedContext(Context context, String str) {
        super(context);
        this.tag = trimToNull(str);
    }

    public static NamedContext create(Context context, Object obj) {
        Class<?> cls = obj.getClass();
        String simpleName = trimToNull(cls.getSimpleName());
        if (simpleName == null) {
            simpleName = trimToNull(cls.getName());
        }
        return new NamedContext(context, simpleName);
    }

    /**
     * Leading and trailing whitespace is removed. For example, "  Foo " becomes "Foo" and "   "
     * becomes null.
     */
    public static String trimToNull(String str) {
        if (str == null) {
            return null;
        }
        String strTrim = str.trim();
        if (strTrim.isEmpty()) {
            return null;
        }
        return strTrim;
    }


}
