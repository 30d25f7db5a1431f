// Stand-in for the SESL appcompat library's R.color under its short name a_2 (package i3): the colorful and monotone
// palette colors, with the ids the app's merged resources give them.
package i3;

import com.samsung.android.lool.R;

public final class a_2 {
    private a_2() {
    }

    public static final int sesl_colorful_color_background = R.color.sesl_colorful_color_background;
    public static final int sesl_colorful_color_inverse_on_surface = R.color.sesl_colorful_color_inverse_on_surface;
    public static final int sesl_colorful_color_inverse_surface = R.color.sesl_colorful_color_inverse_surface;
    public static final int sesl_colorful_color_on_background = R.color.sesl_colorful_color_on_background;
    public static final int sesl_colorful_color_on_primary = R.color.sesl_colorful_color_on_primary;
    public static final int sesl_colorful_color_on_primary_container = R.color.sesl_colorful_color_on_primary_container;
    public static final int sesl_colorful_color_on_surface = R.color.sesl_colorful_color_on_surface;
    public static final int sesl_colorful_color_on_surface_variant = R.color.sesl_colorful_color_on_surface_variant;
    public static final int sesl_colorful_color_primary = R.color.sesl_colorful_color_primary;
    public static final int sesl_colorful_color_primary_container = R.color.sesl_colorful_color_primary_container;
    public static final int sesl_colorful_color_surface = R.color.sesl_colorful_color_surface;
    public static final int sesl_monotone_color_background = R.color.sesl_monotone_color_background;
    public static final int sesl_monotone_color_inverse_on_surface = R.color.sesl_monotone_color_inverse_on_surface;
    public static final int sesl_monotone_color_inverse_surface = R.color.sesl_monotone_color_inverse_surface;
    public static final int sesl_monotone_color_on_background = R.color.sesl_monotone_color_on_background;
    public static final int sesl_monotone_color_on_primary = R.color.sesl_monotone_color_on_primary;
    public static final int sesl_monotone_color_on_primary_container = R.color.sesl_monotone_color_on_primary_container;
    public static final int sesl_monotone_color_on_surface = R.color.sesl_monotone_color_on_surface;
    public static final int sesl_monotone_color_on_surface_variant = R.color.sesl_monotone_color_on_surface_variant;
    public static final int sesl_monotone_color_primary = R.color.sesl_monotone_color_primary;
    public static final int sesl_monotone_color_primary_container = R.color.sesl_monotone_color_primary_container;
    public static final int sesl_monotone_color_surface = R.color.sesl_monotone_color_surface;
}
