/*
 * Holds drawable resource ids as int constants. lightmap is assigned in the static block, so it is
 * not a compile-time constant and is read at run time, not inlined into callers.
 */
package app.resource.gradient;

public abstract class GradientResourceIds {
    public static final int grad_processing_640 = 2131231008;
    public static final int grad_processing_640_oneui85 = 2131231009;
    public static final int grad_common_640 = 2131231007;
    public static final int lightmap;
    public static final int lightmap_reveal = 2131231100;

    static {
        lightmap = 2131231099;
    }
}
