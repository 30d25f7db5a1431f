/*
 * Holds fixed integer resource IDs for drawables so other code can refer to them by name.
 */
package app.drawables;

public abstract class DrawableIds {
    public static final int grad_common_640 = 2131231005;
    public static final int grad_processing_640 = 2131231006;
    public static final int grad_processing_640_oneui85 = 2131231007;
    public static final int lightmap = 2131231097;
    public static final int lightmap_reveal = 2131231098;
}
