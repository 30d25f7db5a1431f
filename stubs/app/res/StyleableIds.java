// Stand-in for the Material components library's R.styleable entries as called under the name StyleableIds: the
// text appearance attributes its text views read (declared in res/values/attrs_c8.xml).
package app.res;

import com.samsung.android.lool.R;

public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] MaterialTextAppearance = R.styleable.MaterialTextAppearance;
    public static final int MaterialTextAppearance_android_lineHeight = R.styleable.MaterialTextAppearance_android_lineHeight;
    public static final int MaterialTextAppearance_lineHeight = R.styleable.MaterialTextAppearance_lineHeight;
}
