/*
 * Composable body that draws a widget panel: a progress bar for the items, a themed label, then a
 * full-width padded container. The container's content is a remembered PanelBody built from the
 * same items and callback. The host, style, spacing, text and elevation values pass through
 * unchanged to WidgetUtils.
 */
package widget;

import containers.PanelContainer;
import core.ChangeSignal;
import kotlin.jvm.functions.Function2;
import app.glance2.WidgetUtils;
import lambdas.ComposableLambdas;
import lambdas.RememberedLambda;
import model.WidgetData;
import model.WidgetModel;
import modifiers.ModifierExtensions;
import app.velmelin.utils.VelmelinUtils;
import shapes.PanelDefaults;
import app.ui.locals.ColorScheme;
import ui.EmptyModifier;
import ui.UiModifier;

public final class PanelContent implements Function2<Object, Object, Object> {
    public final ThemeProvider host;
    public final int styleRes;
    public final WidgetModel items;
    public final int spacing;
    public final ColorScheme textStyle;
    public final float elevation;
    public final WidgetData callback;

    public PanelContent(ThemeProvider host, int styleRes, WidgetModel items, int spacing, ColorScheme textStyle, float elevation, WidgetData callback) {
        this.host = host;
        this.styleRes = styleRes;
        this.items = items;
        this.spacing = spacing;
        this.textStyle = textStyle;
        this.elevation = elevation;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) obj;
        int flags = (Integer) obj2;
        // The second argument is false only when the low two bits of flags equal 2, so 2 or 6 give
        // false while 0, 1 and 3 give true; when O returns false, drawing is skipped and R is
        // called instead.
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            WidgetUtils.WidgetProgressBar(host, styleRes, items, composer, 0);
            WidgetUtils.ThemedWidgetLabel(host, spacing, textStyle, elevation, composer, 0);
            UiModifier modifier = VelmelinUtils.paddingDefault(ModifierExtensions.fillWidth(EmptyModifier.INSTANCE), 30, 0.0F, 14);
            RememberedLambda content = ComposableLambdas.remember(1610116131, new PanelBody(items, callback), composer);
            PanelContainer.render(modifier, PanelDefaults.STYLE, content, composer, 384, 0);
        } else {
            composer.R();
        }
        // Both branches return the same ChangeSignal instance as the Function2 result.
        return ChangeSignal.INSTANCE;
    }
}
