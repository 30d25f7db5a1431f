/*
 * Builds two fixed palettes, colorful and monotone, once when the class loads. Each palette passes
 * eleven roles made from its own i3.a_2 resource ids to createPalette. createPalette fills the
 * other sixteen roles from fields of d_2.B and hands all twenty-seven to the b_2 constructor. So
 * the two palettes share those sixteen values and differ only in the eleven roles given.
 */
package app.color;

import k3.b_2;
import app.theme.d_2;

import t3.h;

public abstract class ColorPalettes {

    /**
     * Both fields are assigned in the static block below and never change afterward.
     */
    public static final b_2 colorfulPalette;
    public static final b_2 monotonePalette;

    static {
        // Each role is made by passing one colorful resource id to the h constructor. The locals
        // only name these values, while the monotone palette below passes the same kinds of ids
        // inline.
        h background = new h(i3.a_2.sesl_colorful_color_background);
        h onBackground = new h(i3.a_2.sesl_colorful_color_on_background);
        h inverseSurface = new h(i3.a_2.sesl_colorful_color_inverse_surface);
        h inverseOnSurface = new h(i3.a_2.sesl_colorful_color_inverse_on_surface);
        h surface = new h(i3.a_2.sesl_colorful_color_surface);
        h onSurface = new h(i3.a_2.sesl_colorful_color_on_surface);
        h onSurfaceVariant = new h(i3.a_2.sesl_colorful_color_on_surface_variant);
        h primary = new h(i3.a_2.sesl_colorful_color_primary);
        h onPrimary = new h(i3.a_2.sesl_colorful_color_on_primary);
        h primaryContainer = new h(i3.a_2.sesl_colorful_color_primary_container);
        h onPrimaryContainer = new h(i3.a_2.sesl_colorful_color_on_primary_container);
        // The argument order must follow createPalette, where inverseOnSurface comes before
        // inverseSurface.
        colorfulPalette = createPalette(primary, onPrimary, primaryContainer, onPrimaryContainer, background, onBackground, surface, onSurface, onSurfaceVariant, inverseOnSurface, inverseSurface);
        // Built the same way as colorfulPalette, with one h per monotone resource id, and in the
        // same argument order.
        monotonePalette = createPalette(new h(i3.a_2.sesl_monotone_color_primary), new h(i3.a_2.sesl_monotone_color_on_primary), new h(i3.a_2.sesl_monotone_color_primary_container), new h(i3.a_2.sesl_monotone_color_on_primary_container), new h(i3.a_2.sesl_monotone_color_background), new h(i3.a_2.sesl_monotone_color_on_background), new h(i3.a_2.sesl_monotone_color_surface), new h(i3.a_2.sesl_monotone_color_on_surface), new h(i3.a_2.sesl_monotone_color_on_surface_variant), new h(i3.a_2.sesl_monotone_color_inverse_on_surface), new h(i3.a_2.sesl_monotone_color_inverse_surface));
    }

    /**
     * Accepts any t3.a_2 values, so h instances can be passed in. Only these eleven parameters
     * vary between calls, and each call returns a new b_2.
     */
    public static b_2 createPalette(t3.a_2 primary, t3.a_2 onPrimary, t3.a_2 primaryContainer, t3.a_2 onPrimaryContainer, t3.a_2 background, t3.a_2 onBackground, t3.a_2 surface, t3.a_2 onSurface, t3.a_2 onSurfaceVariant, t3.a_2 inverseOnSurface, t3.a_2 inverseSurface) {
        t3.a_2 secondary;
        t3.a_2 onSecondary;
        t3.a_2 secondaryContainer;
        t3.a_2 onSecondaryContainer;
        t3.a_2 tertiary;
        t3.a_2 onTertiary;
        t3.a_2 outline;
        t3.a_2 surfaceDim;
        t3.a_2 surfaceBright;
        t3.a_2 surfaceContainerLowest;
        t3.a_2 surfaceContainerLow;
        t3.a_2 surfaceContainer;
        t3.a_2 surfaceContainerHigh;
        t3.a_2 surfaceContainerHighest;
        t3.a_2 primaryFixed;
        t3.a_2 primaryFixedDim;
        // The remaining roles are taken from the library's default palette.
        k3.a_2 LIGHT = d_2.B;
        secondary = LIGHT.e;
        onSecondary = LIGHT.f;
        secondaryContainer = LIGHT.g;
        onSecondaryContainer = LIGHT.h;
        tertiary = LIGHT.i;
        onTertiary = LIGHT.j;
        outline = LIGHT.k;
        surfaceDim = LIGHT.l;
        surfaceBright = LIGHT.m;
        surfaceContainerLowest = LIGHT.n;
        surfaceContainerLow = LIGHT.o;
        surfaceContainer = LIGHT.p;
        surfaceContainerHigh = LIGHT.u;
        surfaceContainerHighest = LIGHT.w;
        primaryFixed = LIGHT.z;
        primaryFixedDim = LIGHT.A;
        // The b_2 constructor takes the roles in a different order from this method's parameters.
        // For example, background and onBackground are its 17th and 18th arguments, after
        // surfaceContainer, so keep each value in its slot when editing.
        return new b_2(primary, onPrimary, primaryContainer, onPrimaryContainer, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, outline, surfaceDim, surfaceBright, surfaceContainerLowest, surfaceContainerLow, surfaceContainer, background, onBackground, surface, onSurface, surfaceContainerHigh, onSurfaceVariant, surfaceContainerHighest, inverseOnSurface, inverseSurface, primaryFixed, primaryFixedDim);
    }
}
