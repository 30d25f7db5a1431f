/*
 * A two-argument function object that draws either a plain icon or a refresh image carrying a
 * click description. kind 4 selects the icon. Any other value selects the refresh image, whose
 * drawable follows darkMode and whose text comes from label.
 */
package app.widget;

import com.samsung.android.lool.R;

import clicks.ClickableHelper;
import colors.ColorToken;
import kotlin.jvm.functions.Function2;
import functions.Function1;
import icons.Icons;
import kotlin.Unit;
import app.util2.SharedUtils;
import app.common.CommonUtils;

public final class RefreshButtonLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final boolean darkMode;
    public final String label;

    public RefreshButtonLambda(String label, int kind, boolean darkMode) {
        this.kind = kind;
        this.darkMode = darkMode;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.v_2 composer = (androidx.compose.runtime.v_2) p0;
        int flags = ((Integer) p1).intValue();
        if (composer.N(flags & 1, (flags & 3) != 2)) {
            // The two branches open their groups with different fixed keys. Each branch closes its
            // group with composer.p(false) before it returns.
            if (this.kind == 4) {
                composer.W(-626375941);
                // A 16-unit icon with colour token 0. Neither label nor darkMode is used here.
                Icons.Icon(CommonUtils.size(16), new ColorToken(0), composer, 0);
                composer.p(false);
            } else {
                composer.W(-626197381);
                // darkMode picks the dark refresh drawable, and false picks the light one.
                int resId = this.darkMode
                        ? R.drawable.widget_glance_ic_refresh_dark
                        : R.drawable.widget_glance_ic_refresh_light;
                z2.a_2 imageSource = new z2.a_2(resId);
                z2.n_2 modifier = CommonUtils.size(14);
                String label = this.label;
                boolean changed = composer.f(label);
                Object clickableModifier = composer.K();
                // A new DescriptionCondition for the label is built and passed to composer.f0 when
                // composer.f(label) is true or composer.K returned p_2.a. Otherwise the object
                // from composer.K is reused as the click modifier.
                if (changed || clickableModifier == androidx.compose.runtime.p_2.a) {
                    clickableModifier = new DescriptionCondition(label, 1);
                    composer.f0(clickableModifier);
                }
                // The label is passed both as the image text and inside the click condition on a
                // 14-unit modifier.
                SharedUtils.composeWithDefaults(imageSource, label, ClickableHelper.clickable(modifier, (Function1) clickableModifier), 0, null, composer, 0, 24);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
