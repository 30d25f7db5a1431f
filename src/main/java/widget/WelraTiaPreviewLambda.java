/*
 * Holds the arguments of one of three composable bodies, chosen by branch. Branch 0 forwards a
 * colour style to WidgetView.renderContent. Branch 1 unpacks the width from the local packed size
 * and builds a WidgetButton. Branch 2 matches the local size to the closest preview size key and
 * maps the colour style to 2 or 1. It logs both, then composes a WidgetPreview with the local
 * widget size provided as unspecified.
 */
package widget;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class WelraTiaPreviewLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int branch;
    /**
     * Used as given in branches 0 and 1. Branch 2 keeps only the value 2 as style 2 and turns
     * every other value into 1.
     */
    public final int colorStyle;
    /**
     * Holds a WidgetView in branch 0, a ThemeProvider in branch 1 and a Context in branch 2.
     */
    public final Object target;

    public WelraTiaPreviewLambda(WidgetView widgetView, int colorStyle, int flags) {
        this.branch = 0;
        this.target = widgetView;
        this.colorStyle = colorStyle;
    }

    /**
     * Only the ThemeProvider is kept as target, and branch 1 reads nothing else besides
     * colorStyle.
     */
    public WelraTiaPreviewLambda(int colorStyle, WidgetView widgetView, ThemeProvider widgetContext) {
        this.branch = 1;
        this.colorStyle = colorStyle;
        this.target = widgetContext;
    }

    public WelraTiaPreviewLambda(Context context, int colorStyle) {
        this.branch = 2;
        this.target = context;
        this.colorStyle = colorStyle;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        signals.ChangeSignal changeSignal = signals.ChangeSignal.INSTANCE;
        switch (this.branch) {
            case 0: {
                WidgetView widgetView = (WidgetView) this.target;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                // Runs on every invoke with no bit test, passing m_2.v(1) as the changed value.
                widgetView.renderContent(this.colorStyle, composer, androidx.compose.runtime.m_2.v(1));
                return changeSignal;
            }
            case 1: {
                ThemeProvider widgetContext = (ThemeProvider) this.target;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                // The button is built only when composer.O accepts the bit tests on changed;
                // otherwise composer.R is called.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The width is unpacked from the dp size provided as the local size.
                    float width = units.PackedSize.width(((v1.g_2) composer.j(glanceui.CompositionLocals.LocalPackedSize)).a);
                    Object baseSize = preview.PreviewDefaults.value;
                    app.widget.util.WidgetUtilsKt.WidgetButton(this.colorStyle, 1, width, widgetContext);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
            default: {
                Context context = (Context) this.target;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Log.i("SmWidget.Glance.WelraTiaAppWidget", "--------------------providePreview");
                    // The v1.g_2 value holds a packed long a. v1.g_2.width and v1.g_2.height split
                    // it into the two Dp values of the DpSize passed to findClosestSizeKey.
                    long packed = ((v1.g_2) composer.j(glanceui.CompositionLocals.LocalPackedSize)).a;
                    // The key found here is used twice: in the size log line below, and as the
                    // size given to WidgetPreview.
                    int sizeKey = new app.widget.preview.PreviewHelper(context).findClosestSizeKey(
                            new androidx.compose.ui.unit.DpSize(new androidx.compose.ui.unit.Dp(v1.g_2.width(packed)),
                                    new androidx.compose.ui.unit.Dp(v1.g_2.height(packed))));
                    List entries = app.preview.WidgetPreviewHelper.Companion.getSortedSizes();
                    int style;
                    // For example, colorStyle 2 gives style 2, logged as monotone, while
                    // colorStyle 0, 1 or 3 gives style 1, logged as colorful.
                    if (this.colorStyle == 2) {
                        style = 2;
                    } else {
                        style = 1;
                    }
                    Log.i("SmWidget.Glance.WelraTiaAppWidget", " size : " + new app.preview.SizeFlag(sizeKey) + ", style : " + (style != 2 ? "colorful" : "monotone"));
                    // The local widget size is provided as unspecified around the WidgetPreview
                    // content built here; the chosen size and style reach it through its
                    // constructor.
                    androidx.compose.runtime.m_2.a(glanceui.CompositionLocals.LocalWidgetSize.a(app.preview.WidgetSizeUtils.unspecifiedValue),
                            composition.ComposableLambdas.rememberLambda(735916806, new WidgetPreview(context, sizeKey, style), composer),
                            composer, 56);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
        }
    }
}
