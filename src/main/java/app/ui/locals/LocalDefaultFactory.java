package app.ui.locals;

import kotlin.jvm.functions.Function0;

/**
 * The defaults of the composition locals in ComposeLocals. Theme, color, context and scope have no
 * default: reading one outside a composition that provides it fails. The provider's default is null.
 * The state (a preview provides its preview mode) defaults to null; the dimension tokens have no
 * default.
 */
public final class LocalDefaultFactory implements Function0<Object> {
    public static final LocalDefaultFactory THEME = new LocalDefaultFactory("theme");
    public static final LocalDefaultFactory COLOR = new LocalDefaultFactory("color");
    public static final LocalDefaultFactory PROVIDER = new LocalDefaultFactory(null);
    public static final LocalDefaultFactory CONTEXT = new LocalDefaultFactory("context");
    public static final LocalDefaultFactory SCOPE = new LocalDefaultFactory("scope");
    public static final LocalDefaultFactory STATE = new LocalDefaultFactory(null);
    public static final LocalDefaultFactory TOKEN = new LocalDefaultFactory("token");

    /** What the local holds; null for those whose default is null. */
    private final String name;

    private LocalDefaultFactory(String name) {
        this.name = name;
    }

    @Override
    public Object invoke() {
        if (this.name == null) {
            return null;
        }
        throw new IllegalStateException("No default " + this.name);
    }
}
