/*
 * Holds twenty-three named int constants: one glance_dim_effect value and two groups of eleven,
 * colorful and monotone, with the same suffixes in the same order. Each is a compile-time constant
 * that javac copies into the classes using it.
 */
package sesl.resources;

public abstract class ColorResources {

    /**
     * Sorts apart from the sesl_ names, and its value, 0x7f0601d0, lies below both groups.
     */
    public static final int glance_dim_effect = 0x7f0601d0;

    /**
     * The colorful run is contiguous, each value one above the last, from 0x7f0605c1 to
     * 0x7f0605cb.
     */
    public static final int sesl_colorful_color_background = 0x7f0605c1;

    public static final int sesl_colorful_color_inverse_on_surface = 0x7f0605c2;

    public static final int sesl_colorful_color_inverse_surface = 0x7f0605c3;

    public static final int sesl_colorful_color_on_background = 0x7f0605c4;

    public static final int sesl_colorful_color_on_primary = 0x7f0605c5;

    public static final int sesl_colorful_color_on_primary_container = 0x7f0605c6;

    public static final int sesl_colorful_color_on_surface = 0x7f0605c7;

    public static final int sesl_colorful_color_on_surface_variant = 0x7f0605c8;

    public static final int sesl_colorful_color_primary = 0x7f0605c9;

    public static final int sesl_colorful_color_primary_container = 0x7f0605ca;

    public static final int sesl_colorful_color_surface = 0x7f0605cb;

    /**
     * Each monotone value is its colorful counterpart plus 0xd9 (217): background goes from
     * 0x7f0605c1 to 0x7f06069a, and surface from 0x7f0605cb to 0x7f0606a4.
     */
    public static final int sesl_monotone_color_background = 0x7f06069a;

    public static final int sesl_monotone_color_inverse_on_surface = 0x7f06069b;

    public static final int sesl_monotone_color_inverse_surface = 0x7f06069c;

    public static final int sesl_monotone_color_on_background = 0x7f06069d;

    public static final int sesl_monotone_color_on_primary = 0x7f06069e;

    public static final int sesl_monotone_color_on_primary_container = 0x7f06069f;

    public static final int sesl_monotone_color_on_surface = 0x7f0606a0;

    public static final int sesl_monotone_color_on_surface_variant = 0x7f0606a1;

    public static final int sesl_monotone_color_primary = 0x7f0606a2;

    public static final int sesl_monotone_color_primary_container = 0x7f0606a3;

    public static final int sesl_monotone_color_surface = 0x7f0606a4;
}
