/*
 * Two-argument function objects with three behaviours for widget previews. Kind 0 wraps a
 * remembered kind-1 instance in a scaffold titled with the app name. Kind 1 calls the content's
 * Content with a no-action click request that has no parameters. Kind 2 passes a settings view
 * model and a context to a preview fragment's PreviewContent. The first two constructors take the
 * same types in different orders, and that order alone selects kind 1 or kind 0.
 */
package app.widget;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.sm.widgetapp.widgetview.GlanceNoAction;

import java.util.Arrays;

import composable.ComposableLambdas;
import kotlin.jvm.functions.Function2;
import glanceui.CompositionLocals;
import kotlin.Unit;
import app.widget5.PreviewFragment;
import app.glance.actions.ClassRequest;
import scaffold.WidgetScaffold;
import app.common.CommonUtils;
import app.widget4.WidgetSettingsViewModel;

public final class WidgetPreviewLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object owner;
    public final Object config;
    public final Object delegate;

    public WidgetPreviewLambda(WidgetContent owner, WidgetConfig config, androidx.datastore.preferences.protobuf.j_2 delegate) {
        this.kind = 1;
        this.owner = owner;
        this.config = config;
        this.delegate = delegate;
    }

    public WidgetPreviewLambda(androidx.datastore.preferences.protobuf.j_2 delegate, WidgetConfig config, WidgetContent owner) {
        this.kind = 0;
        this.delegate = delegate;
        this.config = config;
        this.owner = owner;
    }

    /**
     * The trailing int only tells this constructor apart from the others. It is not stored.
     */
    public WidgetPreviewLambda(PreviewFragment delegate, WidgetSettingsViewModel config, Context owner, int unusedTag) {
        this.kind = 2;
        this.delegate = delegate;
        this.config = config;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
            {
                androidx.datastore.preferences.protobuf.j_2 delegate = (androidx.datastore.preferences.protobuf.j_2) this.delegate;
                WidgetConfig config = (WidgetConfig) this.config;
                WidgetContent owner = (WidgetContent) this.owner;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                int flags = (Integer) p1;
                // Draws only when composer.N accepts the low flag bit and a two-bit field other
                // than 2. Otherwise composer.Q is called.
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    String appName = ((Context) composer.i(CompositionLocals.LocalContext))
                            .getString(R.string.app_name);
                    // The nested lambda uses the kind-1 constructor with the same owner, config
                    // and delegate, under a fixed remember key.
                    WidgetScaffold.render(null, appName, androidx.datastore.preferences.protobuf.j_2.b(config),
                            ComposableLambdas.remember(-1095461597,
                                    new WidgetPreviewLambda(owner, config, delegate), composer),
                            composer, 3072);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            case 1:
            {
                WidgetContent owner = (WidgetContent) this.owner;
                WidgetConfig config = (WidgetConfig) this.config;
                androidx.datastore.preferences.protobuf.j_2 delegate = (androidx.datastore.preferences.protobuf.j_2) this.delegate;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                int flags = (Integer) p1;
                if (composer.N(flags & 1, (flags & 3) != 2)) {
                    Class<GlanceNoAction> clazz = GlanceNoAction.class;
                    // Copies a zero-length array, so the request carries an empty parameter map.
                    a3.f_2 parameters = CommonUtils.buildMapOfPairs(Arrays.copyOf(new a3.d_2[0], 0));
                    // Index 1 and changed flags 6 are fixed here. The delegate fills the slot that
                    // kind 1 of WidgetContentLambda2 fills with a theme.
                    owner.Content(1, config, delegate, new ClassRequest(clazz, parameters), composer, 6);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            }
            default:
            {
                PreviewFragment delegate = (PreviewFragment) this.delegate;
                WidgetSettingsViewModel config = (WidgetSettingsViewModel) this.config;
                Context owner = (Context) this.owner;
                androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
                ((Integer) p1).getClass();
                // The second argument must be a non-null Integer, but PreviewContent always gets
                // m_2.v(1) instead of it.
                delegate.PreviewContent(config, owner, composer, androidx.compose.runtime.m_2.v(1));
                return Unit.INSTANCE;
            }
        }
    }
}
