package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.lool.R;
import androidx.core.widget.NestedScrollView;
import com.samsung.android.sm.widgetapp.settings.ui.Shape;

/**
 * The views of the glance widget settings fragment (widget_settings_frag): the scrolling content
 * with the usage option, background color and background shape rows, and the footer.
 */
public final class WidgetSettingsFragBinding {
    public final View root;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout contentView;
    public final View footerView;
    public final SpinnerRowBinding usageOptionLayout;
    public final FilterBaseBinding bgColorLayout;
    public final ShapeGroupBaseBinding bgShapeLayout;

    private WidgetSettingsFragBinding(View root) {
        this.root = root;
        this.nestedScrollView = root.findViewById(R.id.widget_settings_scroll);
        this.contentView = root.findViewById(R.id.widget_settings_content);
        this.footerView = root.findViewById(R.id.widget_settings_footer);
        View usage = root.findViewById(R.id.widget_settings_usage_option);
        this.usageOptionLayout = new UsageOptionBinding(null, usage,
                (LinearLayout) usage.findViewById(R.id.usage_option_container),
                (Spinner) usage.findViewById(R.id.usage_option_spinner),
                (TextView) usage.findViewById(R.id.usage_option_spinner_title));
        View color = root.findViewById(R.id.widget_settings_bg_color);
        this.bgColorLayout = new ColorOptionsBinding(null, color,
                (SeslLinearLayoutCompat) color.findViewById(R.id.bg_color_container),
                color.findViewById(R.id.bg_color_padding),
                (TextView) color.findViewById(R.id.bg_color_spinner_title),
                (LinearLayout) color.findViewById(R.id.color_mode_container),
                (Spinner) color.findViewById(R.id.color_spinner),
                (SeslSeekBar) color.findViewById(R.id.opacity_seekbar));
        View shape = root.findViewById(R.id.widget_settings_bg_shape);
        this.bgShapeLayout = new ShapeSettingsBinding(null, shape, (LinearLayout) shape,
                (Shape) shape.findViewById(R.id.left_leaf),
                (Shape) shape.findViewById(R.id.left_speech_balloon),
                (Shape) shape.findViewById(R.id.right_leaf),
                (Shape) shape.findViewById(R.id.right_speech_balloon),
                (Shape) shape.findViewById(R.id.shape_default));
    }

    public View getRoot() {
        return root;
    }

    public static WidgetSettingsFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.widget_settings_frag, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new WidgetSettingsFragBinding(view);
    }
}
