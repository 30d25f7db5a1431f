/*
 * Holds the arguments of one of three composable bodies, chosen by the constructor used. Branch 0
 * draws a WidgetScaffold frame titled with the app name, and its content is a new branch-1
 * instance built from the same theme, config and view. Branch 1 renders the widget view through
 * renderWidget with a GlanceNoAction class request as its action. Branch 2 passes a
 * ConfigRepository and a Context to a preview fragment's provideComposeView.
 */
package widget;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.sm.widgetapp.widgetview.GlanceNoAction;

import java.util.Arrays;

public final class GlanceAppWidgetLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The constructors differ only in argument order and type. (view, config, theme) gives 1,
     * (theme, config, view) gives 0, and the fragment constructor gives 2. invoke runs the
     * branch-2 code for every value other than 0 and 1.
     */
    public final int branch;
    /**
     * widgetTarget, config and host are typed Object because branches 0 and 1 keep a
     * ThemeProvider, a WidgetConfig and a WidgetView in them, while branch 2 keeps a fragment, a
     * ConfigRepository and a Context.
     */
    public final Object widgetTarget;
    public final Object config;
    public final Object host;

    public GlanceAppWidgetLambda(WidgetView widgetView, WidgetConfig widgetConfig, ThemeProvider widgetTheme) {
        this.branch = 1;
        this.host = widgetView;
        this.config = widgetConfig;
        this.widgetTarget = widgetTheme;
    }

    public GlanceAppWidgetLambda(ThemeProvider widgetTheme, WidgetConfig widgetConfig, WidgetView widgetView) {
        this.branch = 0;
        this.widgetTarget = widgetTheme;
        this.config = widgetConfig;
        this.host = widgetView;
    }

    public GlanceAppWidgetLambda(app.widget2.GlancePreviewFragment glancePreviewFragment, app.widget.settings.ConfigRepository configRepository, Context context, int flags) {
        this.branch = 2;
        this.widgetTarget = glancePreviewFragment;
        this.config = configRepository;
        this.host = context;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        signals.ChangeSignal changeSignal = signals.ChangeSignal.INSTANCE;
        switch (this.branch) {
            case 0: {
                ThemeProvider widgetTheme = (ThemeProvider) this.widgetTarget;
                WidgetConfig widgetConfig = (WidgetConfig) this.config;
                WidgetView widgetView = (WidgetView) this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                // The frame is built only when composer.O accepts the bit tests on changed (3
                // passes, 2 does not); otherwise composer.R is called. The nested instance made
                // inside takes (view, config, theme) order, which selects branch 1.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The frame title is the app name, read through the Context provided by
                    // LocalContext. Its content is a branch-1 lambda built from the same three
                    // objects.
                    scaffold.WidgetScaffold.render(null,
                            ((Context) composer.j(glanceui.CompositionLocals.LocalContext)).getString(R.string.app_name),
                            ThemeProvider.isDefault(widgetConfig),
                            composition.ComposableLambdas.rememberLambda(-1095461597,
                                    new GlanceAppWidgetLambda(widgetView, widgetConfig, widgetTheme), composer),
                            composer, 3072);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
            case 1: {
                WidgetView widgetView = (WidgetView) this.host;
                WidgetConfig widgetConfig = (WidgetConfig) this.config;
                ThemeProvider widgetTheme = (ThemeProvider) this.widgetTarget;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                int changed = (Integer) changedObj;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Class<GlanceNoAction> actionClass = GlanceNoAction.class;
                    // The action parameters come from a zero-length copy of an empty a3.d_2 array.
                    // The ClassRequest pairs them with GlanceNoAction as its class.
                    a3.f_2 parameters = cl.d_2.i0(
                            Arrays.copyOf(new a3.d_2[0], 0));
                    // The literal 1 fills the first argument, where WidgetHostLambda passes its
                    // stored widgetId, and 6 is passed as changed.
                    widgetView.renderWidget(1, widgetConfig, widgetTheme,
                            new app.glance.actions.ClassRequest(actionClass, parameters), composer, 6);
                } else {
                    composer.R();
                }
                return changeSignal;
            }
            default: {
                app.widget2.GlancePreviewFragment glancePreviewFragment = (app.widget2.GlancePreviewFragment) this.widgetTarget;
                app.widget.settings.ConfigRepository configRepository = (app.widget.settings.ConfigRepository) this.config;
                Context context = (Context) this.host;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) composerObj;
                ((Integer) changedObj).getClass();
                // The changed argument must only be a non-null Integer. This branch calls
                // provideComposeView on every invoke, with no bit test and no composer call.
                glancePreviewFragment.provideComposeView(configRepository, context);
                return changeSignal;
            }
        }
    }
}
