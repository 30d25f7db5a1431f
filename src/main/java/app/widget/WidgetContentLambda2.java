/*
 * A two-argument function object with three behaviours, chosen by which constructor built it. Kind
 * 0 wraps the content in a scaffold titled with the app name. The scaffold's body is a remembered
 * kind-1 instance built from the same content, index, config, theme and style. Kind 1 calls the
 * content's Content directly. Any other kind renders full-size indicator content whose click uses
 * the style object.
 */
package app.widget;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;

import composable.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import glanceui.CompositionLocals;
import glanceui.Sizing;
import app.util3.MiscUtils;
import kotlin.Unit;
import scaffold.WidgetScaffold;
import app.common.CommonUtils;

public final class WidgetContentLambda2 implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Holds a WidgetTheme for kinds 0 and 1, and an a3.a_2 style for kind 2. uiState holds the
     * other type of each pair.
     */
    public final Object state;
    public final WidgetContent content;
    public final Object uiState;
    public final int index;
    public final WidgetConfig config;

    public WidgetContentLambda2(a3.a_2 state, WidgetContent content, androidx.datastore.preferences.protobuf.j_2 uiState,
            int index, WidgetConfig config) {
        this.kind = 2;
        this.state = state;
        this.content = content;
        this.uiState = uiState;
        this.index = index;
        this.config = config;
    }

    public WidgetContentLambda2(WidgetTheme state, WidgetConfig config, WidgetContent content, int index, a3.a_2 uiState) {
        this.kind = 0;
        this.state = state;
        this.config = config;
        this.content = content;
        this.index = index;
        this.uiState = uiState;
    }

    public WidgetContentLambda2(WidgetContent content, int index, WidgetConfig config, WidgetTheme state, a3.a_2 uiState) {
        this.kind = 1;
        this.content = content;
        this.index = index;
        this.config = config;
        this.state = state;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                return invokeStateBased((androidx.compose.runtime.v_2) p0, (Integer) p1, (WidgetTheme) state,
                        (a3.a_2) uiState);
            case 1:
                return invokeMinimal((androidx.compose.runtime.v_2) p0, (Integer) p1, (WidgetTheme) state,
                        (a3.a_2) uiState);
            default:
                return invokeIndicator((androidx.compose.runtime.v_2) p0, (Integer) p1, (a3.a_2) state,
                        (androidx.datastore.preferences.protobuf.j_2) uiState);
        }
    }

    // Wraps the content in the app scaffold titled with the app name
    private Object invokeStateBased(androidx.compose.runtime.v_2 composer, int changedFlags, WidgetTheme state,
            a3.a_2 uiState) {
        // Draws only when composer.N accepts the low flag bit and a two-bit field other than 2.
        // Otherwise composer.Q is called, as in the other two helpers.
        if (composer.N(1 & changedFlags, (changedFlags & 3) != 2)) {
            // The title is read from the context in LocalContext at composition time, not from a
            // field.
            String appName = ((Context) composer.i(CompositionLocals.LocalContext)).getString(R.string.app_name);
            // The config goes to the scaffold through j_2.b. The nested lambda uses the kind-1
            // constructor, whose argument order differs from this kind-0 one.
            WidgetScaffold.render(null, appName, androidx.datastore.preferences.protobuf.j_2.b(config),
                    ComposableLambdas.remember(1330427016,
                            new WidgetContentLambda2(content, index, config, state, uiState), composer),
                    composer, 3072);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    private Object invokeMinimal(androidx.compose.runtime.v_2 composer, int changedFlags, WidgetTheme theme,
            a3.a_2 style) {
        if (composer.N(changedFlags & 1, (changedFlags & 3) != 2)) {
            // Passes a changed-flags value of 0 along with the stored index and config.
            content.Content(index, config, theme, style, composer, 0);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }

    private Object invokeIndicator(androidx.compose.runtime.v_2 composer, int changedFlags, a3.a_2 style,
            androidx.datastore.preferences.protobuf.j_2 data) {
        // The content is stretched to fill the available size, and j0_2.n attaches the style
        // object to that modifier.
        if (composer.N(1 & changedFlags, (changedFlags & 3) != 2)) {
            // The content fills the widget, and a click runs the style's action. The two remembered
            // lambdas use distinct fixed keys.
            MiscUtils.renderIndicatorContent(
                    dm.j0_2.n(CommonUtils.fillMaxSize(Sizing.EMPTY), style), null,
                    ComposableLambdas.remember(-1028085972, new androidx.compose.runtime.x_2(7, content), composer),
                    ComposableLambdas.remember(-434597301, new WidgetConfigContent(data, index, config, content), composer),
                    composer, 27696);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
