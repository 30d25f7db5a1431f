package z2;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.v_2;

import app.util2.SharedUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns SharedUtils.composeWithDefaults with the arguments and both bit sets it was first given,
 * the changed flags marked as forced.
 */
public final class TextRestartBlock implements Function2<v_2, Integer, Unit> {
    public final a_2 image;
    public final String description;
    public final n_2 modifier;
    public final int contentScale;
    public final d_2 colorFilter;
    public final int changed;
    public final int defaults;

    public TextRestartBlock(a_2 image, String description, n_2 modifier, int contentScale, d_2 colorFilter,
            int changed, int defaults) {
        this.image = image;
        this.description = description;
        this.modifier = modifier;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(v_2 composer, Integer flags) {
        SharedUtils.composeWithDefaults(image, description, modifier, contentScale, colorFilter, composer,
                m_2.v(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
