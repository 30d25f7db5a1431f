package app.res;

import com.samsung.android.lool.R;

/** The layout resources of the suggest snackbar. */
public abstract class LayoutResources {
    public static final int sesl_layout_snackbar_suggest_include = R.layout.sesl_layout_snackbar_suggest_include;
}
