// Stand-in for the Material components library's R.attr entries as called under the name ThemeAttrs: the theme
// attributes its widgets read (declared in res/values/attrs_c4.xml).
package app.res;

import com.samsung.android.lool.R;

public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
    public static final int textAppearanceLineHeightEnabled = R.attr.textAppearanceLineHeightEnabled;
}
