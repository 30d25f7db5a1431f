package androidx.recyclerview.widget;

/**
 * Result of a deep-link action, as DeepLinkHelper.sendResponse reads it: d is the success status,
 * t the item, u the item's status, b the battery level and c the list of app usages.
 */
public final class e_2 {
    public int b;
    public Object c;
    public Object d;
    public Object t;
    public Object u;

    public e_2() {
    }

    /**
     * The type parameter resolver of a Java declaration: c holds the resolver context, d the declaration, t the
     * owner of the type parameters and b the index of its first type parameter.
     */
    public e_2(Object context, Object declaration, Object owner, int indexOffset) {
        this.c = context;
        this.d = declaration;
        this.t = owner;
        this.b = indexOffset;
    }

    /** The analytics tracker: c holds the application, t its context and d the configuration. */
    public e_2(android.app.Application application, Object configuration) {
        this.c = application;
        this.t = application.getApplicationContext();
        this.d = configuration;
    }

    /** The memory-low reboot alarm's time of day: hour and minute, set by e. */
    public int hour;
    public int minute;

    /** The memory-low reboot alarm: c holds the context and b the reboot type. */
    public e_2(android.content.Context context, int rebootType) {
        this.c = context;
        this.b = rebootType;
    }

    /** Sets the alarm's time of day, for example 3 and 0 for 03:00. */
    public void e(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /** Whether the tracker in {@code x} may send: its context is set and its configuration is switched on. */
    public static boolean b(e_2 x) {
        return x != null && x.t != null && x.d instanceof app.bridge.SaConfiguration
                && ((app.bridge.SaConfiguration) x.d).enabled;
    }
}
