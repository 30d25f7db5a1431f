package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import k2.c_2;
import k2.g_2;

/**
 * Base for the widget settings screen: header, footer and panel are nested bindings, and the rest
 * are plain views. GlanceFragmentSettingsBinding calls into all three nested bindings, so none may be
 * null.
 */
public abstract class SettingsBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final FilterBaseBinding settingsHeader;

    public final ShapeBaseBinding settingsFooter;

    public final View topPadding;

    public final RoundedCornerNestedScrollView nestedScrollView;

    public final LinearLayout bottomLayout;

    public final SpinnerRowBinding settingsPanel;

    public final View bottomSpace;

    public SettingsBaseBinding(c_2 container, View root, FilterBaseBinding settingsHeader, ShapeBaseBinding settingsFooter, View topPadding, RoundedCornerNestedScrollView nestedScrollView, LinearLayout bottomLayout, SpinnerRowBinding settingsPanel, View bottomSpace) {
        super(3, root, container);
        this.settingsHeader = settingsHeader;
        this.settingsFooter = settingsFooter;
        this.topPadding = topPadding;
        this.nestedScrollView = nestedScrollView;
        this.bottomLayout = bottomLayout;
        this.settingsPanel = settingsPanel;
        this.bottomSpace = bottomSpace;
    }

    /** The included rows under the names of the glance settings fragment: background color, shape and usage option. */
    public FilterBaseBinding getBgColorLayout() {
        return settingsHeader;
    }

    public ShapeBaseBinding getBgShapeLayout() {
        return settingsFooter;
    }

    public SpinnerRowBinding getUsageOptionLayout() {
        return settingsPanel;
    }
}
